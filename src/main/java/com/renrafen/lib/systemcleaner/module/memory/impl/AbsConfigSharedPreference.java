/*
 * Opens one SharedPreferences file at construction and reads string values from it.
 */
package com.renrafen.lib.systemcleaner.module.memory.impl;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class AbsConfigSharedPreference implements IConfig {
	private SharedPreferences preferences = null;
	
	public AbsConfigSharedPreference(Context context) {
		// Called during construction, before subclass fields are set, so getPrefName and getMode
		// must not depend on them.
		preferences = context.getSharedPreferences(getPrefName(context), getMode(context));
	}
	
	public String getString(Context context, String key, String defValue) {
		return preferences.getString(key, defValue);
	}
	
	protected abstract String getPrefName(Context context);
	
	protected abstract int getMode(Context context);
}
