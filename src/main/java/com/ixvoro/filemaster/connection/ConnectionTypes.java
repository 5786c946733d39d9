/*
 * Constants for the cloud connection types, and a mapping from each type to its display name.
 */
package com.ixvoro.filemaster.connection;

/**
 * Connection types; cloud accounts start with "cloud".
 */
public class ConnectionTypes {
    public static final String CLOUD_GDRIVE = "cloud_gdrive";
    public static final String CLOUD_DROPBOX = "cloud_dropbox";
    public static final String CLOUD_ONEDRIVE = "cloud_onedrive";
    public static final String CLOUD_BOX = "cloud_box";

    public static String getTitle(String type) {
        // A switch on a null String throws NullPointerException, so type must be non-null.
        switch (type) {
            case CLOUD_GDRIVE:
                return "Google Drive";
            case CLOUD_DROPBOX:
                return "Dropbox";
            case CLOUD_ONEDRIVE:
                return "OneDrive";
            case CLOUD_BOX:
                return "Box";
            default:
                // Unknown types, including non-cloud ones such as "server", are returned unchanged
                // as their own title.
                return type;
        }
    }
}
