/*
 * Runs one load at a time on a background executor and delivers the result to callbacks on the
 * main thread. A result that is non-null and not an empty string is cached, so later calls skip
 * the load. Calls made while a run is active queue their callbacks, and all of them get the same
 * result when it ends.
 */
package com.lanbelor.ads.task;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.thread.ThreadDispatcher;
import com.lanbelor.ads.utils.BiddingExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 只有一个Task任务的线程，异步加载task并发送回调
 */
public abstract class SingleTaskRunner<T> {

	@NonNull
	protected String tag;
	@Nullable
	protected T result;

	public SingleTaskRunner(String tag) {
		this.tag = tag;
	}

	private volatile boolean running;
	private final List<TaskCallback<T>> pendingCallbacks = new ArrayList<>();

	/**
	 * Clears the cache and starts a fresh load with no callback. If a run is already active,
	 * nothing new starts, and that run's load sets the result again.
	 */
	public synchronized void reset() {
		result = null;
		execute(null);
	}

	public synchronized void execute(@Nullable final TaskCallback<T> callback) {
		if (running) {
			log("SingleTaskRunner is running, please wait.");
			if (callback != null) {
				pendingCallbacks.add(callback);
			}
			return;
		}

		running = true;

		if (hasCachedResult()) {
			dispatchAsync(callback);
			return;
		}

		// If load throws, the finally block still dispatches, so callbacks get the unchanged
		// result, which is null or an empty string.
		BiddingExecutor.generalExecutor.execute(() -> {
			try {
				result = load();
			} finally {
				dispatchAsync(callback);
			}
		});
	}

	@Nullable
	protected abstract T load();

	private synchronized void dispatchAsync(@Nullable final TaskCallback<T> callback) {
		ThreadDispatcher.runOnMainThread(() -> dispatchCallback(callback));
	}

	@MainThread
	private synchronized void dispatchCallback(@Nullable TaskCallback<T> callback) {
		if (callback != null) {
			callback.onResult(result);
		}

		// The loop removes each callback before calling it, so a callback calling execute() adds
		// to the list and is still served by this loop.
		while (!pendingCallbacks.isEmpty()) {
			pendingCallbacks.remove(0).onResult(result);
		}

		running = false;
		log("SingleTaskRunner dispatchTaskCallback.");
	}

	/**
	 * An empty string counts as no result, so a load that returned "" runs again on the next
	 * execute.
	 */
	private boolean hasCachedResult() {
		boolean isStringEmpty =
			(result instanceof String) && TextUtils.isEmpty(result.toString());
		return !isStringEmpty && null != result;
	}

	private void log(String log) {
		String tipLog = tag + " => " + log;
	}

}
