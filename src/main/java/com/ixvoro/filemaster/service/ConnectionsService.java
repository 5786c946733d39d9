package com.ixvoro.filemaster.service;

import android.os.Looper;

import com.ixvoro.filemaster.network.ServiceHandler;
import com.ixvoro.filemaster.util.Defaults;
import com.ixvoro.filemaster.util.Logger2;

import java.util.ArrayList;
import java.util.List;

import k.a.b.f_2;
import k.a.b.h_2;
import k.a.b.k.c_2;
import k.a.b.k.k_2;
import k.a.b.o.b;
import k.a.b.r.f.i_2;

/**
 * Starts the file server configured from the NetworkConnection that onStartCommand chose.
 */
public class ConnectionsService extends NetworkServerService {
    
    /**
     * Null until a start succeeds, and null again after a failed start or stopServer.
     */
    private f_2 server;
    
    @Override
    public Object getServer() {
        return server;
    }
    
    @Override
    protected ServiceHandler createHandler(Looper looper, NetworkServerService networkServerService) {
        return new ServiceHandler(looper, networkServerService);
    }
    
    @Override
    public boolean startServer() {
        // The port always comes from Defaults, whatever the connection holds.
        final b serverConfig = new b();
        serverConfig.b(Defaults.getPort());

        h_2 serverFactory = new h_2();
        serverFactory.a("default", serverConfig.a());

        k.a.b.b listenerConfig = new k.a.b.b();
        // Follows the connection's anonymous-login setting.
        listenerConfig.b(getConnection().isAnonymousLogin());
        listenerConfig.d(5);
        listenerConfig.c(2000);

        serverFactory.d(listenerConfig.a());

        k.a.b.r.f.b userManagerFactory = new k.a.b.r.f.b();
        userManagerFactory.j(getConnection().getUserName());
        userManagerFactory.k(getConnection().getPassword());
        userManagerFactory.h(getConnection().getPath());

        List<c_2> filters = new ArrayList<c_2>();
        c_2 ipFilter = new i_2();
        filters.add(ipFilter);
        k.a.b.r.f.f_2 maxThreadsFilter = new k.a.b.r.f.f_2(0, 0);
        filters.add(maxThreadsFilter);
		k.a.b.r.f.c_2 maxLoginFilter = new k.a.b.r.f.c_2(10, 10);
		filters.add(maxLoginFilter);
        userManagerFactory.f(filters);

        // A failure here is only logged, and the start attempt below still runs.
        try {
            serverFactory.c().d(userManagerFactory);
        } catch (k_2 ex) {
            Logger2.log("ConnectionsService", ex.getMessage());
        }
        
        f_2 server = null;
        // The field is set before start() so that a failure can clear it, leaving getServer()
        // null.
        try {
            server = serverFactory.b();
            this.server = server;
            server.start();
        } catch (Exception ex) {
            this.server = null;
            // Failure is reported by broadcast; false means nothing is running.
            notifyStartFailed(ex);
            return false;
        }
        
        return true;
    }

    @Override
    public void stopServer() {
        server.stop();
        server = null;
    }
}
