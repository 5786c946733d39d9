/*
 * Runs background work as AsyncTasks on the shared thread pool. A clean run starts scan, validate,
 * size and residual tasks together under a CleanTimeout. A cache scan reports to a ScanListener,
 * and a similar-photo scan reports to a ProgressCallback. Each start call reads its callback or
 * listener field at that moment, so the matching setter must come first. The cancel and release
 * methods stop only tasks still in RUNNING state, drop their own callback and clear the static
 * context, after which startClean does nothing until a new instance is built.
 */
package app.cache.clean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import app.photo.similar.CurrentFileHolder;
import app.photo.similar.SimilarPhotoTask;
import app.residual.ResidualScanTask;
import app.cache.util.ApiKeyChecker;
import app.validate.ValidateTask;
import app.sdcard.CacheStats;
import app.sdcard.CacheTask;
import app.scan.ScanTask;
import app.query.QueryTask;
import app.size.SizeTask;

public final class CacheCleaner implements CleanController {
    private long timeoutStart;
    @SuppressLint({"StaticFieldLeak"})
    private static Context appContext;
    /**
     * Default clean-run limit: 1000 * 60 = 60000 ms.
     */
    private int timeoutMillis = 1000 * 60;
    CleanCallback callback;
    private CleanTimeout timer;
    private ScanListener listener;
    private CleanHook hook;
    private CacheTask cacheTask;
    private SimilarPhotoTask packageTask;

    private ProgressCallback progressCallback;
    ScanTask scanTask;
    ValidateTask checkTask;
    SizeTask sizeTask;
    private QueryTask queryTask;
    private ResidualScanTask dbTask;
    CacheCleaner(Context context) {
        appContext = context;
    }


    /**
     * Returns null after cancel, release, cancelDeletion or cancelScan has run, until another
     * CacheCleaner is constructed.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public final void setProgressCallback(ProgressCallback callback) {
        this.progressCallback = callback;
    }


    public final void setScanListener(ScanListener listener) {
        this.listener = listener;
    }

    /**
     * Read only when startClean builds the timer, so a change affects the next clean run, not one
     * already timed.
     */
    public final void setTimeout(int milliseconds) {
        this.timeoutMillis = milliseconds;
    }

    public final void cancel() {
        // Each task is stopped twice over: a task-specific stop call or flag first, then
        // AsyncTask.cancel(true), which also interrupts its worker thread.
        if (this.scanTask != null && this.scanTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.scanTask.stop();
            this.scanTask.cancel(true);
        }

        if (this.checkTask != null && this.checkTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.checkTask.cancelled = true;
            this.checkTask.cancel(true);
        }

        if (this.sizeTask != null && this.sizeTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.sizeTask.cancelled = true;
            this.sizeTask.cancel(true);
        }
        if (this.dbTask != null && this.dbTask.getStatus() == AsyncTask.Status.RUNNING) {
            if (this.dbTask.database != null && this.dbTask.database.isOpen()) {
                this.dbTask.database.close();
            }
            this.dbTask.cancel(true);
        }
        // Cancelling the timer keeps CleanTimeout.onFinish from reporting onTimeout after a manual
        // stop.
        if (this.timer != null) {
            this.timer.cancel();
        }

        if (this.callback != null) {
            this.callback = null;
        }

        if (appContext != null) {
            appContext = null;
        }

    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final void startSimilarScan() {
        // Clears the path shared through CurrentFileHolder so the new task does not start with a
        // previous scan's value.
        CurrentFileHolder.currentPath = "";
        this.packageTask = new SimilarPhotoTask(this.progressCallback);
        this.packageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void release() {
        // Only the similar-photo task is stopped here; clean-run and cache-scan tasks are left to
        // cancel and cancelScan.
        if (this.packageTask != null && this.packageTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.packageTask.quiet = true;
            this.packageTask.cancel(true);
        }

        if (this.progressCallback != null) {
            this.progressCallback = null;
        }

        if (appContext != null) {
            appContext = null;
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void cancelDeletion() {

        if (this.queryTask != null && this.queryTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.queryTask.cancelled = true;
            if (this.queryTask.database != null && this.queryTask.database.isOpen()) {
                this.queryTask.database.close();
            }
            this.queryTask.cancel(true);
        }
        if (this.hook != null) {
            this.hook = null;
        }

        if (appContext != null) {
            appContext = null;
        }


    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setHook(CleanHook cleanHook) {
        this.hook = cleanHook;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCleanCallback(CleanCallback cleanCallback) {
        this.callback = cleanCallback;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void startClean() {
        // Without a CleanCallback or with the shared context cleared, nothing starts and no
        // callback is called.
        if (this.callback != null && appContext != null) {
            if (ApiKeyChecker.isNetworkAvailable(appContext)) {
                // All four tasks share one callback and run in parallel, so their results can
                // arrive interleaved.
                this.scanTask = new ScanTask(this.callback);
                this.scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                this.checkTask = new ValidateTask(this.callback);
                this.checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                this.sizeTask = new SizeTask(this.callback);
                this.sizeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                this.dbTask = new ResidualScanTask(this.callback);
                this.dbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                // The limit is both total and tick interval, so onFinish runs once after
                // timeoutMillis, 60000 ms by default.
                this.timer = new CleanTimeout(this, (long) this.timeoutMillis, (long) this.timeoutMillis);
                this.timer.start();
            } else {
                // Offline, the run fails at once with code 4001 and no task or timer is created.
                this.callback.onError(4001, new Throwable("4001"));
            }
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void startScan() {
        // Reset CacheStats fields for fresh scan
        CacheStats.totalSize = 0;
        CacheStats.currentPath = "";

        // The task gets whatever listener is current; cancelScan sets it to null, so
        // setScanListener must be called again before the next scan.
        this.cacheTask = new CacheTask(listener);
        // A nonzero timeoutStart replaces the startTime the task set for itself.
        if (timeoutStart != 0) {
            cacheTask.startTime = timeoutStart;
        }
        this.cacheTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void cancelScan() {
        // Stops only the cache-scan task, yet still clears the shared context that startClean
        // needs.
        if (this.cacheTask != null && this.cacheTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.cacheTask.cancelled = true;
            this.cacheTask.cancel(true);
        }

        if (this.listener != null) {
            this.listener = null;
        }

        if (appContext != null) {
            appContext = null;
        }

    }
}
