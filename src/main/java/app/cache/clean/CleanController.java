/*
 * The object InitCallback.onSuccess receives; each start call needs its callback or listener
 * setter called first, and each cancel or release clears it again.
 */
package app.cache.clean;

public interface CleanController {
    void setProgressCallback(ProgressCallback progressCallback);

    void setScanListener(ScanListener scanListener);

    void setTimeout(int timeoutMillis);

    void cancel();

    void startSimilarScan();

    void release();

    void cancelDeletion();

    void setHook(CleanHook hook);

    void setCleanCallback(CleanCallback cleanCallback);

    void startClean();

    void startScan();

    void cancelScan();
 }
