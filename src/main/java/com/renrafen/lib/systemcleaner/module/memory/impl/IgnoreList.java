/*
 * Matches packages by name prefix against two fixed prefixes and the host app's own package name,
 * so the host and any package under it count as listed; nothing is stored.
 */
package com.renrafen.lib.systemcleaner.module.memory.impl;

import android.content.Context;
import android.text.TextUtils;

import com.renrafen.lib.systemcleaner.module.memory.IList;

import java.util.ArrayList;
import java.util.List;

public class IgnoreList implements IList {
    private List<String> prefixes = new ArrayList<String>();

    private String amberPrefix = "com.renrafen";
    private String infolifePrefix = "mobi.infolife";

    public IgnoreList(Context context) {
        prefixes.add(amberPrefix);
        prefixes.add(infolifePrefix);
        prefixes.add(context.getPackageName());
    }

    @Override
    public boolean isListed(String packageName) {

        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        for (String prefix : prefixes) {
            // An empty prefix is skipped since startsWith("") is true for every name and would
            // list all packages.
            if (TextUtils.isEmpty(prefix)) {
                continue;
            }

            if (packageName.startsWith(prefix)) {
                return true;
            }
        }

        return false;
    }
}
