package com.lanbelor.ads.data;

import androidx.annotation.Keep;

/**
 * The ad config answer, mapped by Gson: the configuration of the app.
 */
@Keep
public class AdRequestData {

	private ConfigureData configure;

	public ConfigureData getConfigure() {
		return configure;
	}
}
