/*
 * Receives a task's result when it completes; the result may be null.
 */
package com.lanbelor.ads.task;

import androidx.annotation.Nullable;

public interface TaskCallback<T> {
	void onResult(@Nullable T t);
}
