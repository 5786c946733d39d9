/*
 * Holds one process-wide instance of the library's shared settings: the application context, the
 * domain config and values by key. The context and domain config are plain fields that read null
 * until set. The keyed values live in a ConcurrentHashMap, which rejects null keys and values.
 */
package com.renrafen.lib.config;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide settings of the shared library, set once at app start: the application context,
 * the domain config and keyed values.
 */
public class GlobalConfig {

    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private Context globalContext;
    private DomainConfig domainConfig;
    private final Map<String, Object> globalConfigs = new ConcurrentHashMap<>();

    private GlobalConfig() {
    }

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public Context getGlobalContext() {
        return globalContext;
    }

    public void setGlobalContext(Context context) {
        // Keeps the application context rather than the one given, so passing an Activity doesn't
        // hold that Activity.
        this.globalContext = context.getApplicationContext();
    }

    public DomainConfig getDomainConfig() {
        return domainConfig;
    }

    public void setDomainConfig(DomainConfig domainConfig) {
        this.domainConfig = domainConfig;
    }

    public Object getGlobalConfig(String key) {
        return globalConfigs.get(key);
    }

    public void setGlobalConfig(String key, Object value) {
        globalConfigs.put(key, value);
    }
}
