package com.ixvoro.filemaster.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixvoro.filemaster.service.NetworkServerService;

/**
 * Runs the service's server start (arg1 1) and stop (arg1 2) on the service's background looper.
 */
public class ServiceHandler extends Handler {
    private final NetworkServerService service;

    public ServiceHandler(Looper looper, NetworkServerService service) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 1) {
            service.startServer();
        } else if (msg.arg1 == 2) {
            service.stopServer();
        }
    }
}
