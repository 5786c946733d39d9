/*
 * Package list read once from its own preferences file through AbsListCache, separate from the
 * blacklist's file; isListed is an exact-name lookup.
 */
package com.renrafen.lib.systemcleaner.module.memory.impl;

import android.content.Context;
import android.text.TextUtils;

import com.renrafen.lib.systemcleaner.module.memory.AbsListCache;
import com.renrafen.lib.systemcleaner.module.memory.IList;

/**
 * 白名单
 */
public class WhiteList extends AbsListCache implements IList {
	public WhiteList(Context context) {
		super(context);
	}

	@Override
	protected String getPrefName(Context context) {
		return "__lib_systemclear_whitelist";
	}

	/* (non-Javadoc)
	 * @see IList#isListed(java.lang.String)
	 */
	@Override
	public boolean isListed(String packageName) {

        // Rejects empty names before the synchronized lookup, which would also return false for
        // them.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

		return containsItem(packageName);
	}

}
