/*
 * Describes one network connection and builds it from three sources: the device's own file server
 * read from the default preferences, that server narrowed to a storage root, or a database row.
 * The static factories fill the public fields directly, and the getters only read them back.
 * fromRootInfo builds on getDefaultServer and then replaces its name and path.
 */
package com.ixvoro.filemaster.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.ixvoro.filemaster.model.RootInfo;
import com.ixvoro.filemaster.util.Defaults;

/**
 * A network connection: a cloud account (type "cloud_...") or a server such as this app's own
 * file server (type "server").
 */
public class NetworkConnection {
    public static final String SERVER = "server";
    public static final String KEY_USERNAME = "server_username";
    public static final String KEY_PASSWORD = "server_password";
    public static final String KEY_ANONYMOUS = "server_anonymous";

    public String name;
    public String type;
    public String host;
    public int port;
    public String username;
    public String password;
    public String path;
    public boolean anonymousLogin;

    /**
     * This device's file server: the user and password saved in the default preferences, or
     * anonymous login when none is set, serving the external storage.
     */
    public static NetworkConnection getDefaultServer(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        NetworkConnection connection = new NetworkConnection();
        connection.type = SERVER;
        connection.host = Defaults.getServerAddress();
        connection.port = Defaults.getPort();
        // With nothing saved, login is anonymous, the user is "anonymous" and the password is
        // null.
        connection.anonymousLogin = prefs.getBoolean(KEY_ANONYMOUS, true);
        connection.username = prefs.getString(KEY_USERNAME, "anonymous");
        connection.password = prefs.getString(KEY_PASSWORD, null);
        // Serves the whole external storage directory unless a caller such as fromRootInfo
        // replaces the path.
        connection.path = Environment.getExternalStorageDirectory().getAbsolutePath();
        return connection;
    }

    /**
     * The device's file server serving the root's folder.
     */
    public static NetworkConnection fromRootInfo(Context context, RootInfo root) {
        NetworkConnection connection = getDefaultServer(context);
        connection.name = root.title;
        connection.path = root.path;
        return connection;
    }

    /**
     * Expects the columns name, type, host, port, username, password, path and anonymous_login;
     * getColumnIndexOrThrow throws IllegalArgumentException if one is missing.
     */
    public static NetworkConnection fromCursor(Cursor cursor) {
        NetworkConnection connection = new NetworkConnection();
        connection.name = getString(cursor, "name");
        connection.type = getString(cursor, "type");
        connection.host = getString(cursor, "host");
        connection.port = cursor.getInt(cursor.getColumnIndexOrThrow("port"));
        connection.username = getString(cursor, "username");
        connection.password = getString(cursor, "password");
        connection.path = getString(cursor, "path");
        // Any non-zero value means anonymous login.
        connection.anonymousLogin = cursor.getInt(cursor.getColumnIndexOrThrow("anonymous_login")) != 0;
        return connection;
    }

    private static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return type + "://" + host + (port > 0 ? ":" + port : "");
    }

    public String getColorKey() {
        return type;
    }

    public boolean isAnonymousLogin() {
        return anonymousLogin;
    }

    public String getUserName() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getPath() {
        return path;
    }
}
