/*
 * Lists countable app features, each with its own preference key, and counts how often each one is
 * used. The counts live in the private SharedPreferences file named use_feature_state. Each count
 * reads as 0 until first recorded and goes up by one on every recordUse.
 */
package com.pririvo.mvp.ui.hiboard.feature;

import android.content.Context;
import android.content.SharedPreferences;

public enum Feature {

    // hi主界面使用次数
    FUNCTION_HIBOARD("hiboard"),
    // 应用抽屉使用次数
    FUNCTION_DRAWER("drawer"),
    // 滑动桌面使用次数
    FUNCTION_SLIDE_DESKTOP("slide_desktop"),
    // 天气使用次数
    FUNCTION_WEATHER("weather"),
    // 主题商店使用次数
    FUNCTION_THEME_STORE("theme_store"),
    // 手势操作使用次数
    FUNCTION_GESTURE("gesture"),
    // 一键加速使用次数
    FUNCTION_ONE_KEY_BOOST("one_key_boost"),
    // Hi界面模式使用次数
    FUNCTION_HIBOARD_MODEL("hiboard_model"),
    // 评分对话框的使用次数
    FUNCTION_RATING_DIALOG("rating_dialog"),
    // hi Boost界面使用次数
    FUNCTION_BOOST("boost");

    /**
     * Key under which this feature's count is stored; two constants sharing a key would share one
     * count.
     */
    private String key;

    Feature(String key) {
        this.key = key;
    }

    public int getUseCount(Context context) {
        return UsageStore.readUseCount(context, key);
    }

    public void recordUse(Context context) {
        UsageStore.incrementUseCount(context, key);
    }

    private static class UsageStore {

        private static SharedPreferences getPrefs(Context context) {
            return context.getSharedPreferences("use_feature_state", Context.MODE_PRIVATE);
        }

        private static int readUseCount(Context context, String key) {
            return getPrefs(context).getInt(key, 0);
        }

        private static void incrementUseCount(Context context, String key) {
            int count = readUseCount(context, key);
            // commit writes synchronously on the calling thread. Each call reads the count and
            // stores count + 1, so 4 becomes 5.
            getPrefs(context).edit().putInt(key, count + 1).commit();
        }
    }
}
