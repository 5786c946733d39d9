package com.ixvoro.filemaster.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.root.clean.boost.explorer.filemanager.R;

/**
 * Icons of the connection list: one for cloud accounts, one for network servers.
 */
public class ConnectionIcons {
    public static Drawable getCloudIcon(Context context, String type) {
        return ContextCompat.getDrawable(context, R.drawable.ic_connection_cloud);
    }

    public static Drawable getNetworkIcon(Context context, String type) {
        return ContextCompat.getDrawable(context, R.drawable.ic_connection_network);
    }
}
