/*
 * Runs off the main thread and decides whether the stored or freshly checked API key status counts
 * as valid. It posts the outcome through ApiKeyChecker, so the listener hears it on the main
 * thread.
 */
package app.cache.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import org.json.JSONException;

/**
 * API密钥检查任务
 * 验证API密钥是否有效
 */
public final class ApiKeyCheckTask implements Runnable {
    final ApiKeyChecker checker;

    public ApiKeyCheckTask(ApiKeyChecker checker) {
        this.checker = checker;
    }

    public final void run() {
        SharedPreferences preferences = checker.context.getSharedPreferences(
                "lorlebex_clean_cache_sdk_shared_pref",
                Context.MODE_PRIVATE
        );
        // 404 is the default when no status was ever stored; offline, only a stored 403 fails, so
        // 404 or any other stored code passes.
        int status = preferences.getInt(ApiKeyChecker.prefKey, 404);

        // API密钥已验证通过
        if (status == 200) {
            ApiKeyChecker.sendResult(checker, true);
            return;
        }

        // 检查网络连接
        if (ApiKeyChecker.isNetworkAvailable(checker.context)) {
            try {
                // Online without a stored 200, the server is asked again; I/O or JSON errors reach
                // onFailure as the exception's text.
                ApiKeyChecker.sendResult(checker, ApiKeyChecker.verifyApiKey(checker.context));
            } catch (JSONException e) {
                e.printStackTrace();
                checker.postMessage(e.toString());
            } catch (IOException e2) {
                e2.printStackTrace();
                checker.postMessage(e2.toString());
            }
        } else if (status == 403) {
            // API密钥无效
            checker.postMessage("http forbidden");
        } else {
            // 无法验证，默认为有效
            ApiKeyChecker.sendResult(checker, true);
        }
    }
}
