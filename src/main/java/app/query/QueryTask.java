package app.query;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

/**
 * A deletion run of the engine that holds the database it reads; CacheCleaner.cancelDeletion
 * stops it. No run of it is built yet.
 */
public abstract class QueryTask extends AsyncTask<Void, Void, Boolean> {
    public volatile boolean cancelled;
    public SQLiteDatabase database;
}
