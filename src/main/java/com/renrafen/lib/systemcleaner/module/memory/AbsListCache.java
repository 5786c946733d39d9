/*
 * Loads a '|'-separated list of package names from a preferences file once, at construction, and
 * answers membership queries against that in-memory list; subclasses choose the file through
 * getPrefName.
 */
package com.renrafen.lib.systemcleaner.module.memory;

import android.content.Context;
import android.text.TextUtils;

import com.renrafen.lib.systemcleaner.module.memory.impl.AbsConfigSharedPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑白名单抽象类
 */
public abstract class AbsListCache extends AbsConfigSharedPreference{

	/**
	 * Field initializers run after the superclass constructor returns, so this list already exists
	 * when the constructor calls loadCache.
	 */
	private List<String> cacheList = new ArrayList<String>();
	
	public AbsListCache(Context context) {
		super(context);
		loadCache();
	}
	
	private void loadCache() {
		String cache = getString(null, "list_cache", "");

        if (TextUtils.isEmpty(cache)) {
            return;
        }
		// Empty pieces are dropped below, so "a||b|" yields just a and b.
		String[] cacheEntity = cache.split("\\|");
        if (cacheEntity == null || cacheEntity.length == 0) {
            return;
        }
		for (String packageName : cacheEntity) {
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            cacheList.add(packageName);
        }
	}
	
	protected synchronized boolean containsItem(String packageName){
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

		return cacheList.contains(packageName);
	}

	@Override
	protected int getMode(Context context) {
		return 0;
	}
}
