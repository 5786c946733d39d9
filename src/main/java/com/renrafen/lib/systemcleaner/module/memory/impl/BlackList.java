/*
 * Package list stored in its own preferences file and loaded once by AbsListCache; isListed is an
 * exact-name lookup in that list.
 */
package com.renrafen.lib.systemcleaner.module.memory.impl;

import android.content.Context;

import com.renrafen.lib.systemcleaner.module.memory.AbsListCache;
import com.renrafen.lib.systemcleaner.module.memory.IList;

/**
 * 黑名单
 */
public class BlackList extends AbsListCache implements IList {

	public BlackList(Context context) {
		super(context);
	}

	@Override
	protected String getPrefName(Context context) {
		return "__lib_systemclear_blacklist";
	}

	/* (non-Javadoc)
	 * @see IList#isListed(java.lang.String)
	 */
	@Override
	public boolean isListed(String packageName) {
		// Empty or null names return false inside containsItem.
		return containsItem(packageName);
	}
}
