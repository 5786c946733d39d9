/*
 * Sends named events as asynchronous GET requests to the configured log URL. The event name goes
 * in the _eventName parameter, followed by the caller's extra parameters.
 */
package com.lanbelor.ads.event;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;
import com.lanbelor.ads.network.AdUrlConfig;

import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class EventReporter {

	private static final EventReporter
			sInstance = new EventReporter();

	public static EventReporter getInstance() {
		return sInstance;
	}

	/**
	 * Senders take only the read lock, so concurrent sendEvent calls do not block one another.
	 */
	private final ReadWriteLock
			rwLock = new ReentrantReadWriteLock();

	private EventReporter() {
	}

	private Params buildParams(String eventName, Map<String, String> extraParams) {
		Params params = Params.create("_eventName", eventName);
		params.putAll(extraParams);
		return params;
	}

	/**
	 * A null or empty event name sends nothing. A non-Application context is swapped for its
	 * application context before the request is queued.
	 */
	public void sendEvent(Context context, int requestId, String eventName, Map<String, String> extraParams) {
		rwLock.readLock().lock();
		try {
			if (!TextUtils.isEmpty(eventName)) {
				NetManager.getInstance().fastRequestStringAsync(
						context instanceof Application ? context : context.getApplicationContext(),
						AdUrlConfig.getInstance().getLogUrl(),
						Method.GET, null, buildParams(eventName, extraParams), null);
			}
		} finally {
			rwLock.readLock().unlock();
		}
	}
}
