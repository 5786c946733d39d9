/*
 * Runs an embedded Apache FtpServer for the network service. startServer builds one listener from
 * the Defaults port and address, a connection config from the parent's NetworkConnection, and a
 * single user whose name, password and home directory also come from that connection. It then
 * starts the server and keeps it in a field that stopServer stops and clears and getServer returns
 * as an untyped Object. startServer reads getConnection(), which is only set in onStartCommand, so
 * it has to run after a start command has been handled.
 */
package com.ixvoro.filemaster.service;

import android.os.Looper;

import com.ixvoro.filemaster.network.ServiceHandler;
import com.ixvoro.filemaster.util.Defaults;
import com.ixvoro.filemaster.util.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class ConnectionsService extends NetworkServerService {
    
    private FtpServer server;
    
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
        // The listener is bound to the port and address from Defaults and registered with the
        // factory under the name "default".
        final ListenerFactory serverConfig = new ListenerFactory();
        serverConfig.setPort(Defaults.getPort());
        serverConfig.setServerAddress(Defaults.getServerAddress());

        FtpServerFactory serverFactory = new FtpServerFactory();
        serverFactory.addListener("default", serverConfig.createListener());

        ConnectionConfigFactory listenerConfig = new ConnectionConfigFactory();
        listenerConfig.setAnonymousLoginEnabled(getConnection().isAnonymousLogin());
        // After five failed logins the connection is closed, and each failed login is answered
        // only after a 2000 ms delay.
        listenerConfig.setMaxLoginFailures(5);
        listenerConfig.setLoginFailureDelay(2000);

        serverFactory.setConnectionConfig(listenerConfig.createConnectionConfig());

        BaseUser userManagerFactory = new BaseUser();
        userManagerFactory.setName(getConnection().getUserName());
        userManagerFactory.setPassword(getConnection().getPassword());
        userManagerFactory.setHomeDirectory(getConnection().getPath());

        List<Authority> filters = new ArrayList<Authority>();
        Authority ipFilter = new WritePermission();
        filters.add(ipFilter);
        // Zero rates put no cap on download or upload speed; the login permission below allows ten
        // concurrent logins in total and ten per IP address.
        TransferRatePermission maxThreadsFilter = new TransferRatePermission(0, 0);
        filters.add(maxThreadsFilter);
		ConcurrentLoginPermission maxLoginFilter = new ConcurrentLoginPermission(10, 10);
		filters.add(maxLoginFilter);
        userManagerFactory.setAuthorities(filters);

        // A failed save is only logged, and the server is still created and started, so it may run
        // without this account.
        try {
            serverFactory.getUserManager().save(userManagerFactory);
        } catch (FtpException ex) {
            Logger2.log("ConnectionsService", ex.getMessage());
        }
        
        FtpServer server = null;
        // If creating or starting throws, the field is reset to null so stopServer finds nothing
        // to stop, the failure is broadcast, and false is returned.
        try {
            server = serverFactory.createServer();
            this.server = server;
            server.start();
        } catch (Exception ex) {
            this.server = null;
            notifyStartFailed(ex);
            return false;
        }
        
        return true;
    }

    @Override
    public void stopServer() {
        // Returns early when no server is held, so a repeated call or a call after a failed start
        // does nothing.
        if (server == null) {
            return;
        }
        server.stop();
        server = null;
    }
}
