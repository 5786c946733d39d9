// Stand-in for the bidding kit's NotifyExecutor: runs win/loss notices off the caller's thread.
package app.ads.bidding.util.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NotifyExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
