/*
 * Starts the API key check on a new thread and turns its outcome, delivered on the main thread,
 * into InitCallback calls: a new CacheCleaner on success, the failure text otherwise.
 */
package app.cache.clean;

import android.content.Context;

import app.cache.util.ApiKeyCheckTask;
import app.cache.util.ApiKeyChecker;
import app.callback.CompletionListener;

/**
 * 缓存清理任务初始化加载的类
 */
public class CacheInitializer {

    /**
     * 使用回调方式初始化 API key 检查，避免 ANR
     * @param context 上下文
     * @param callback 初始化回调
     */
    public static void init (final Context context, final InitCallback callback) {
        ApiKeyChecker apiKeyChecker = new ApiKeyChecker(context);
        apiKeyChecker.callback= new CompletionListener() {
            @Override
            public final void onSuccess()
            {
               // With a null context, success produces no callback at all.
               if(context!=null)
               {
                   // The application context is passed because CacheCleaner keeps it in a static
                   // field.
                   CacheCleaner cacheCleaner = new CacheCleaner(context.getApplicationContext());
                   callback.onSuccess(cacheCleaner);

               }
            }
            @Override
            public final void onFailure(String error)
            {
                callback.onError(error);

            }
        };
        new Thread(new ApiKeyCheckTask(apiKeyChecker)).start();
    }


}
