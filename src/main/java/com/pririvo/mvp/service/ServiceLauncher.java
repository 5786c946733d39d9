/*
 * Holds a single synchronized static launch method that takes a Context and has an empty body.
 */
package com.pririvo.mvp.service;

import android.content.Context;

public class ServiceLauncher {

    public synchronized static void launch(Context context) {
    }
}
