/*
 * Helpers for ad handling: a connectivity check, a process-wide request ID sequence, click-URL
 * handling that opens web links with a referrer or hands market links to DownloadAppManager, and
 * choice of a FlowMsg prompt by device language. Only the request counter is shared state.
 */
package com.lanbelor.ads.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.gpmanager.DownloadAppManager;
import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.data.FlowMsg;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class AdUtils {

    private final static AtomicLong requestCounter = new AtomicLong(1);

    /**
     * 判断是否联网
     *
     * @param context 上下文
     * @return 是否联网
     */
    public static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            final NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            // A network that is still connecting counts as available; a missing
            // ConnectivityManager or no active network gives false.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * 生成请求ID
     *
     * @return 请求ID
     */
    public static long nextId() {
        // 到达 Long.MAX_VALUE 之前回到1，不会出现0或负数

        long newValue, originValue;
        do {
            // If another thread changes the counter between get and compareAndSet, the step is
            // retried with the fresh value.
            originValue = requestCounter.get();
            newValue = originValue + 1;

            // Example: the first call returns 1 and leaves 2; when the counter holds
            // Long.MAX_VALUE - 1, newValue would be Long.MAX_VALUE, so it is reset to 1 while the
            // call still returns Long.MAX_VALUE - 1.
            if (newValue > (Long.MAX_VALUE - 1)) {
                newValue = 1L;
            }
        } while (!requestCounter.compareAndSet(originValue, newValue));

        return originValue;
    }

    public static void openClickUrl(Context context, String url, String clientId) {
        if (TextUtils.isEmpty(url) || context == null) {
            AdLog.logConfig("点击跳转失败：广告跳转链接为空或context为空");
            return;
        }

        final Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            try {
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // Appends "&referrer=<clientId>_<package>", or "?referrer=..." when the url has no
                // query. For example, "...?x=1" with client
                // "c1" and package "com.app" becomes "...?x=1&referrer=c1_com.app".
                final String separator = uri.getQuery() == null ? "?" : "&";
                final Uri uriTmp = Uri.parse(url + separator + "referrer=" + clientId + "_" + context.getPackageName());
                intent.setData(uriTmp);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, and this method accepts any Context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//增加flag
                context.startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
                Toast.makeText(context, "Error !", Toast.LENGTH_LONG).show();
            }
        } else if ("market".equals(scheme)) {
            final DownloadAppManager downloadAppManager = DownloadAppManager.getInstance();
            final String appPackageName = uri.getQueryParameter("id");
            downloadAppManager.openMarket(context, appPackageName, clientId);
        }
    }

    /**
     * 筛选提示语
     *
     * @param dynamicAdData 广告数据
     */
    @Nullable
    public static FlowMsg selectFlowMsg(@NonNull FlowAdData dynamicAdData) {
        final List<FlowMsg> flowMsgList = dynamicAdData.getFlowMsgList();
        if (flowMsgList == null) {
            return null;
        }

        final String language = Locale.getDefault().getLanguage();
        FlowMsg defaultFlowMsg = null;
        // Example: with device language "fr" and messages in de, en, es, no exact match exists, so
        // the en message is returned; with no en message the first, de, is returned. A later en
        // entry replaces an earlier one, while an exact match returns immediately.
        for (FlowMsg flowMsg : flowMsgList) {
            final String msgLan = flowMsg.getLanguage();
            // 优先使用与用户语言一致的提示语
            if (!TextUtils.isEmpty(msgLan) && msgLan.equals(language)) {
                return flowMsg;
            } else if ("en".equals(msgLan)) {
                // 其次使用英语提示语
                defaultFlowMsg = flowMsg;
            }
        }

        if (defaultFlowMsg != null) {
            return defaultFlowMsg;
        } else if (flowMsgList.size() > 0) {
            // 否则使用第一个
            return flowMsgList.get(0);
        }

        return null;
    }
}
