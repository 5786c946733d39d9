/*
 * Wraps one SharedPreferences file named "sdk_prefs" in a single shared instance, with typed
 * getters that take a default and setters that write each value on its own.
 */
package com.sdk.imp.internal.loader;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings file.
 */
public class MultiProcessPreferences {

    private static MultiProcessPreferences instance;
    private final SharedPreferences prefs;

    private MultiProcessPreferences(Context context) {
        prefs = context.getSharedPreferences("sdk_prefs", Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so threads racing on first use get the same instance. Only the application
     * context is kept, so no activity is held for the life of the process.
     */
    public static synchronized MultiProcessPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new MultiProcessPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but later reads through this object see the
        // value at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
