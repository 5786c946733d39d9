/*
 * Bounds a clean run: a CountDownTimer that CacheCleaner starts in startClean. When the set time
 * passes, onFinish interrupts whichever scan, validate and size tasks are still running and then
 * reports onTimeout. It reads the cleaner's package-private task fields directly, so it acts on
 * the tasks the latest startClean created.
 */
package app.cache.clean;

import android.os.AsyncTask;
import android.os.CountDownTimer;

final class CleanTimeout extends CountDownTimer {
    private final CacheCleaner cleaner;

    CleanTimeout(CacheCleaner cleaner, long init_timeout, long interval) {
        super(init_timeout, interval);
        this.cleaner = cleaner;
    }

    /**
     * 如果在设定的时间内，任务还没有处理完成，则强行中断操作
     */
    public final void onFinish() {
        if (this.cleaner.scanTask != null && this.cleaner.scanTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.cleaner.scanTask.stop();
            this.cleaner.scanTask.cancel(true);
        }
        if (this.cleaner.checkTask != null && this.cleaner.checkTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.cleaner.checkTask.cancelled = true;
            this.cleaner.checkTask.cancel(true);
        }
        if (this.cleaner.sizeTask != null && this.cleaner.sizeTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.cleaner.sizeTask.cancelled = true;
            this.cleaner.sizeTask.cancel(true);
        }
        // A timed-out run reports onTimeout rather than onError; nothing is reported if the
        // callback was cleared.
        if (this.cleaner.callback != null) {
            this.cleaner.callback.onTimeout();
        }
    }

    /**
     * CountDownTimer 的 onTick 方法
     */
    public final void onTick(long millisUntilFinished) {
    }
}
