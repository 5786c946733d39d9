/*
 * Implements LimitPlatformDao on a RoomDatabase with a reusable insert adapter, delete adapter and
 * shared DELETE statement, all built once in the constructor. Each write runs in its own
 * transaction that commits only if no step throws. getAll does not query at once: it hands a
 * callable to the invalidation tracker, which runs it whenever the table changes while the
 * returned LiveData is observed. The row mapping in that callable uses the no-argument constructor
 * and setters of LimitPlatform.
 */
package com.lanbelor.ads.config.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbelor.ads.config.db.entity.LimitPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LimitPlatformDao_Impl implements LimitPlatformDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LimitPlatform> __insertionAdapterOfLimitPlatform;

  private final EntityDeletionOrUpdateAdapter<LimitPlatform> __deletionAdapterOfLimitPlatform;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LimitPlatformDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLimitPlatform = new EntityInsertionAdapter<LimitPlatform>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the bind indexes below: 1 is the platform id, 2 the
        // start timestamp and 3 the duration.
        return "INSERT OR REPLACE INTO `limit_platforms` (`platform_id`,`limit_start_timestamp`,`limit_duration`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LimitPlatform value) {
        // bindString rejects null, so a null id is bound as SQL NULL and the table's own
        // constraints decide whether it is accepted.
        if (value.getPlatformId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlatformId());
        }
        stmt.bindLong(2, value.getLimitStartTimestamp());
        stmt.bindLong(3, value.getLimitDuration());
      }
    };
    this.__deletionAdapterOfLimitPlatform = new EntityDeletionOrUpdateAdapter<LimitPlatform>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so deleting a LimitPlatform removes the row with its platform id
        // whatever its timestamps hold.
        return "DELETE FROM `limit_platforms` WHERE `platform_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LimitPlatform value) {
        if (value.getPlatformId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlatformId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The uppercase name still reaches limit_platforms because SQLite matches table names
        // without regard to case.
        final String _query = "DELETE FROM LIMIT_PLATFORMS";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<LimitPlatform> platforms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLimitPlatform.insert(platforms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<LimitPlatform> platforms) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sums the rows removed for each entity; platforms not present add 0.
      _total += __deletionAdapterOfLimitPlatform.handleMultiple(platforms);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is shared, so it is acquired before the transaction and released in
    // finally after endTransaction, which lets later calls reuse it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LimitPlatform>> getAll() {
    final String _sql = "SELECT * FROM LIMIT_PLATFORMS ORDER BY PLATFORM_ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again each time the tracker reports a write to this table while the
    // LiveData is active; false means it runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LIMIT_PLATFORMS"}, false, new Callable<List<LimitPlatform>>() {
      @Override
      public List<LimitPlatform> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_id");
          final int _cursorIndexOfLimitStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_start_timestamp");
          final int _cursorIndexOfLimitDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_duration");
          final List<LimitPlatform> _result = new ArrayList<LimitPlatform>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LimitPlatform _item;
            _item = new LimitPlatform();
            final String _tmpPlatformId;
            _tmpPlatformId = _cursor.getString(_cursorIndexOfPlatformId);
            _item.setPlatformId(_tmpPlatformId);
            final long _tmpLimitStartTimestamp;
            _tmpLimitStartTimestamp = _cursor.getLong(_cursorIndexOfLimitStartTimestamp);
            _item.setLimitStartTimestamp(_tmpLimitStartTimestamp);
            final long _tmpLimitDuration;
            _tmpLimitDuration = _cursor.getLong(_cursorIndexOfLimitDuration);
            _item.setLimitDuration(_tmpLimitDuration);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each run closes its own cursor but keeps the query object, because later runs need it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is garbage-collected, because every
        // run reuses it; releasing it after the first query would break later refreshes.
        _statement.release();
      }
    });
  }
}
