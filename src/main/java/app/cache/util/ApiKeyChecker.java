/*
 * Holds one API key check: the context, the CompletionListener and a main-looper Handler that
 * turns posted strings into onSuccess or onFailure. ApiKeyCheckTask calls verifyApiKey on a
 * background thread. That call POSTs the host package name with the key from manifest meta-data
 * and stores the HTTP code in shared preferences under prefKey. sendResult and postMessage then
 * hand the outcome to the Handler.
 */
package app.cache.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.cache.clean.DebugLog;
import app.callback.CompletionListener;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API密钥检查器
 * 验证API密钥是否有效
 */
public final class ApiKeyChecker {

    static String TAG = "ApiKeyChecker";

    Context context;
    /**
     * Must be set before a result is posted, because handleMessage calls it without a null check.
     */
    public CompletionListener callback;

    /**
     * Static and rebuilt by each constructor as the prefix plus the package name, so all instances
     * in one app share one key.
     */
    static String prefKey;

    public ApiKeyChecker(Context context) {
        this.context = context;
        prefKey = "api_key_is_valid_" + context.getPackageName();
        DebugLog.log( "################ API_KEY_VERIFY_STATUS_CODE：" + prefKey);
    }

    /**
     * Bound to the main looper, so handleMessage, and with it the listener, runs on the main
     * thread whichever thread posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public final void handleMessage(Message msg) {
            String code;
            switch (msg.what) {
                case 0:
                    code = (String) msg.obj;
                    DebugLog.log(TAG+ "################get message :" + code);
                    // Only the text SUCCESS, in any letter case, counts; every other text,
                    // exception messages included, goes to onFailure.
                    if (code.equalsIgnoreCase("SUCCESS")) {
                        callback.onSuccess();
                        return;
                    } else {
                        callback.onFailure (code);
                    }
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * 向回调发送结果
     */
    static void sendResult(ApiKeyChecker apiKeyChecker, boolean result) {
        DebugLog.log("################ send message. isValid:" + result);
        // Maps true to SUCCESS and false to a fixed failure text for the Handler.
        apiKeyChecker.postMessage(result ? "SUCCESS" : "Api key is invalid");
    }

    /**
     * 通过主线程 Handler 发送结果消息
     */
    final void postMessage(Object data) {
        // Code 0 is the only message code handleMessage acts on.
        Message localMessage = new Message();
        localMessage.what = 0;
        localMessage.obj = data;
        handler.sendMessage(localMessage);
    }

    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // False for a null context or when no active network is reported.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 验证API密钥，并保存响应码
     *
     * @return true表示有效，false表示无效
     */
    static boolean verifyApiKey(Context context)
            throws IOException, JSONException {
        HttpURLConnection httpURLConnection = 
                (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                        new URL(System.getProperty("app.cache.verify_url", "https://api.example/verify")).openConnection());
        JSONObject jsonObject;

        String clientKey = readApiKey(context);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept", "application/json");
        // The header key may be empty or null when meta-data is missing; the request is sent
        // anyway.
        httpURLConnection.setRequestProperty("X-TL-APIKEY", readApiKey(context));
        DebugLog.log("################clientKey: " + clientKey);

        jsonObject = new JSONObject();
        jsonObject.put("host_pkg_name", context.getPackageName());
        DebugLog.log("################body :" + jsonObject);

        BufferedWriter writer =
                new BufferedWriter(new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8"));
        writer.write(jsonObject.toString());
        writer.close();

        int responseCode = httpURLConnection.getResponseCode();
        DebugLog.log("################response code = " + responseCode);

        // Only 200 means valid, yet every code is stored: a stored 200 later skips the network,
        // while a stored 403 fails an offline check.
        boolean result = responseCode == 200;
        String key = prefKey;
        SharedPreferences prefs = context.getSharedPreferences("lorlebex_clean_cache_sdk_shared_pref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, responseCode);
        // commit blocks until written; its caller here is ApiKeyCheckTask's background thread.
        editor.commit();

        return result;
    }

    /**
     * 从AndroidManifest.xml的meta-data中读取API密钥
     *
     * @return API密钥，如果读取出错则返回空字符串
     */
    static String readApiKey(Context context) {
        ApplicationInfo applicationInfo;
        // Stays empty when the package lookup fails or the meta-data bundle is null, which the
        // NullPointerException catch covers; a bundle without the key yields null instead.
        String apiKey = "";

        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            apiKey = bundle.getString("com.lorlebex.cleansdk.ApiKey");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }

        return apiKey;
    }
}
