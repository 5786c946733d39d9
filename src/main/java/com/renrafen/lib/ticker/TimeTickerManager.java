package com.renrafen.lib.ticker;

import android.os.Handler;
import android.os.Looper;

public class TimeTickerManager {

    /**
     * Ticker tasks run on the main thread through the shared handler.
     */
    public abstract static class AbsTimeTickerRunnable implements Runnable {
        public static final Handler handler = new Handler(Looper.getMainLooper());
    }
}
