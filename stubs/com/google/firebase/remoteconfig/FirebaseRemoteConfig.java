// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): holds the values a
// test puts in with setValue; fetchAndActivate succeeds at once with what is held; unknown keys
// read as "".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;
    public int fetchCount;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return new Task<>(null, true);
    }

    public Task<Boolean> fetchAndActivate() {
        fetchCount++;
        return new Task<>(true, true);
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public void setValue(String key, String value) {
        values.put(key, value);
    }
}
