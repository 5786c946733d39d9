/*
 * Keeps the set of white-listed package names in the private "file_security" preferences under one
 * string-set key. Reading yields an empty set when nothing is stored; removal copies, edits and
 * writes the whole set back.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class WhiteListStore {
    public static void removeFromWhiteList(Context context ,String pkg) {
        // Copy: the set returned by SharedPreferences must not be modified in place
        Set<String> whiteList = new HashSet<>(getWhiteList(context));
        whiteList.remove(pkg);
        saveWhiteList(context , whiteList);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("file_security", Context.MODE_PRIVATE);
    }

    public static Set<String> getWhiteList(Context context) {
        Set<String> whiteList = getPrefs(context).getStringSet("key_white_app_list", null);
        if (whiteList == null) {
            whiteList = new HashSet<>();
        }
        return whiteList;
    }

    private static void saveWhiteList(Context context, Set<String> pkgs) {
        // commit writes synchronously on the calling thread, storing a new set instance each time.
        getPrefs(context).edit().putStringSet("key_white_app_list", pkgs).commit();
    }
}
