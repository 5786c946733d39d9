/*
 * Uses a ContentProvider as a startup hook: onCreate posts reportAppIdentifier to run 30 seconds
 * later, and the data methods return null or 0. The report sends one GET to the configured log URL
 * when the "_lib_app_identifier" meta value is present and differs, ignoring case, from the MD5 of
 * the app's package name; a missing URL or identifier ends it quietly.
 */
package com.lanbelor.ads.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;
import com.renrafen.lib.tools.MD5Util;
import com.lanbelor.ads.network.AdUrlConfig;

import java.util.HashMap;
import java.util.Map;

public class SdkContentProvider extends ContentProvider {

    private void reportAppIdentifier() {
        String logUrl = null;
        try {
            // A failure here leaves logUrl null, which the empty check below handles like a
            // missing URL.
            logUrl = AdUrlConfig.getInstance().getLogUrl();
        } catch (Exception e) {}

        if(TextUtils.isEmpty(logUrl)) {
            return;
        }

        String appIdentifier = SdkUtils.getMetaString("_lib_app_identifier");
        if(TextUtils.isEmpty(appIdentifier)) {
            return;
        }

        // 仅当标识与当前包名的MD5不一致时上报
        if (!appIdentifier.equalsIgnoreCase(MD5Util.md5(getContext().getPackageName()))) {
            Map<String, String> params = new HashMap<>();
            // 事件名
            params.put("_eventName", "_ad_identifier");
            params.put("identifier", appIdentifier);

            NetManager.getInstance().fastRequestStringAsync(getContext(), logUrl, Method.GET,
                    null, Params.fromMap(params), null);
        }
    }

    @Override
    public boolean onCreate() {
        // Handler() binds to the calling thread's Looper; provider onCreate runs on the main
        // thread, so the delayed report runs there.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportAppIdentifier();
            }
        }, 30 * 1000);
        return false;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        // Provides no data; delete and update report 0 rows changed.
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }
}
