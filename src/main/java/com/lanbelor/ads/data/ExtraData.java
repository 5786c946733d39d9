package com.lanbelor.ads.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Extra values of one ad source, mapped by Gson.
 */
@Keep
public class ExtraData {

	@SerializedName("ecpm")
	private String ecpm;

	public String getEcpm() {
		return ecpm;
	}
}
