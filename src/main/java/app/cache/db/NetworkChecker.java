package app.cache.db;

import android.database.sqlite.SQLiteDatabase;

import app.cache.clean.CacheCleaner;

import java.io.File;

public final class NetworkChecker {

    /**
     * Opens the app's database of this name read-only; null without a context or when the file
     * is not there.
     */
    public static SQLiteDatabase openDatabase(String name) {
        if (CacheCleaner.getAppContext() == null) {
            return null;
        }
        File file = CacheCleaner.getAppContext().getDatabasePath(name);
        if (!file.exists()) {
            return null;
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
