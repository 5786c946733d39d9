/*
 * Maps a connection type key to a colour read from resources. Three cloud types have their own
 * colours, and any other cloud key gets the default cloud colour. All network connections share
 * one colour.
 */
package com.ixvoro.filemaster.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvoro.filemaster.connection.ConnectionTypes;
import com.root.clean.boost.explorer.filemanager.R;

/**
 * Background colours of connection icons, by colour key (the connection type).
 */
public class ConnectionColors {
    public static int getCloudColor(Context context, String key) {
        int color;
        if (ConnectionTypes.CLOUD_DROPBOX.equals(key)) {
            color = R.color.connection_dropbox;
        } else if (ConnectionTypes.CLOUD_ONEDRIVE.equals(key)) {
            color = R.color.connection_onedrive;
        } else if (ConnectionTypes.CLOUD_BOX.equals(key)) {
            color = R.color.connection_box;
        } else {
            color = R.color.connection_gdrive;
        }
        // The branches choose only a resource id, which is resolved to a colour int once here.
        return ContextCompat.getColor(context, color);
    }

    public static int getNetworkColor(Context context, String key) {
        // The key does not affect the result.
        return ContextCompat.getColor(context, R.color.connection_network);
    }
}
