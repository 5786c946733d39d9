/*
 * Base Android Service that owns a background HandlerThread and hands lifecycle events to a
 * ServiceHandler built by the subclass. Each start command reads an optional RootInfo from the
 * intent, resolves the NetworkConnection that subclasses read through getConnection(), and queues
 * a message with arg1 set to 1. onDestroy queues a message with arg1 set to 2. Both messages are
 * handled on the background looper, not on the main thread.
 */
package com.ixvoro.filemaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.ixvoro.filemaster.model.RootInfo;
import com.ixvoro.filemaster.network.NetworkConnection;
import com.ixvoro.filemaster.network.ServiceHandler;

public abstract class NetworkServerService extends Service {

    private ServiceHandler serviceHandler;
    private Looper serviceLooper;

    private NetworkConnection networkConnection;
    private RootInfo rootInfo;

    public NetworkConnection getConnection() {
        return networkConnection;
    }

    public RootInfo getRootInfo() {
        return rootInfo;
    }

    public abstract Object getServer();

    public abstract boolean startServer();
    public abstract void stopServer();

    protected abstract ServiceHandler createHandler(Looper looper, NetworkServerService networkServerService);
    /**
     * The exception is not put into the broadcast, so receivers only learn that starting failed.
     */
    protected void notifyStartFailed(final Exception ex) {
        Intent intent = new Intent("com.root.clean.boost.explorer.filemanager.action.FTPSERVER_FAILEDTOSTART");
        sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        // The looper has to exist before the first onStartCommand, which sends to serviceHandler;
        // onCreate runs first, so it does.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        serviceLooper = thread.getLooper();
        serviceHandler = createHandler(serviceLooper, this);
    }
    
    @Override
    public void onDestroy() {
        Message msg = serviceHandler.obtainMessage();
        msg.arg1 = 2;
        serviceHandler.sendMessage(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes when the system restarts a sticky service; no state is changed and
        // no message is queued then.
        if (intent == null) {
            return START_REDELIVER_INTENT;
        }
        
        Bundle extras = intent.getExtras();
        // Without extras the previous rootInfo is kept; with extras that lack "root" it becomes
        // null and the default server connection is used.
        if (extras != null) {
            rootInfo = extras.getParcelable("root");
        }
        
        if (rootInfo == null) {
            networkConnection = NetworkConnection.getDefaultServer(getApplicationContext());
        } else {
            networkConnection = NetworkConnection.fromRootInfo(getApplicationContext(), rootInfo);
        }
        
        Message msg = serviceHandler.obtainMessage();
        msg.arg1 = 1;
        serviceHandler.sendMessage(msg);
        
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so the service is only driven through start intents.
        return null;
    }
}
