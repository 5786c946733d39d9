package com.lanbelor.ads.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Test settings of one ad source, mapped by Gson: delay before a forced success, and whether the
 * success turns into a failure.
 */
@Keep
public class TestForceConfig {

	@SerializedName("force_load_success_delay")
	private long forceLoadSuccessDelay;

	@SerializedName("force_load_success_2_failure")
	private boolean forceLoadSuccess2Failure;

	public long getForceLoadSuccessDelay() {
		return forceLoadSuccessDelay;
	}

	public boolean getForceLoadSuccess2Failure() {
		return forceLoadSuccess2Failure;
	}
}
