/*
 * Implements AdImpressionDao on a RoomDatabase, using an insert adapter and an update adapter that
 * are built once in the constructor and reused on every call. Each write runs in its own
 * transaction, which commits only if the adapter returns without throwing; otherwise
 * endTransaction rolls it back. getAll reads synchronously on the calling thread and turns each
 * cursor row into a new AdImpressionInfo, finding the columns by name.
 */
package com.lanbelor.ads.config.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbelor.ads.config.db.entity.AdImpressionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AdImpressionDao_Impl implements AdImpressionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdImpressionInfo> __insertionAdapterOfAdImpressionInfo;

  private final EntityDeletionOrUpdateAdapter<AdImpressionInfo> __updateAdapterOfAdImpressionInfo;

  public AdImpressionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdImpressionInfo = new EntityInsertionAdapter<AdImpressionInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns a fresh rowid; a nonzero id is
        // inserted as given, and with OR ABORT a clash on an existing id throws instead of
        // overwriting.
        return "INSERT OR ABORT INTO `AdImpressionInfo` (`id`,`unit_id`,`value`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdImpressionInfo value) {
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so a missing unit id is stored as SQL NULL.
        if (value.getUnitId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUnitId());
        }
        stmt.bindDouble(3, value.getValue());
        stmt.bindLong(4, value.getTimestamp());
      }
    };
    this.__updateAdapterOfAdImpressionInfo = new EntityDeletionOrUpdateAdapter<AdImpressionInfo>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, once to rewrite the column and again in the WHERE clause, so a
        // row changes only when one with the entity's id already exists; unknown ids update
        // nothing.
        return "UPDATE OR ABORT `AdImpressionInfo` SET `id` = ?,`unit_id` = ?,`value` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdImpressionInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getUnitId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUnitId());
        }
        stmt.bindDouble(3, value.getValue());
        stmt.bindLong(4, value.getTimestamp());
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insert(AdImpressionInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdImpressionInfo.insert(info);
      // Marking success before endTransaction is what commits the insert; if insert throws, this
      // line is skipped and the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Set<AdImpressionInfo> infos) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity and sums the rows each one changed, so ids
      // with no matching row add 0 and an empty set returns 0.
      _total += __updateAdapterOfAdImpressionInfo.handleMultiple(infos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AdImpressionInfo> getAll() {
    final String _sql = "SELECT * FROM AdImpressionInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Queries with no cancellation signal and without first copying the cursor into memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Sizing the list by the row count avoids regrowth; an empty table yields an empty list,
      // never null.
      final List<AdImpressionInfo> _result = new ArrayList<AdImpressionInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdImpressionInfo _item;
        _item = new AdImpressionInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUnitId;
        _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
        _item.setUnitId(_tmpUnitId);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the pooled query released even when mapping throws, for example
      // on a missing column.
      _statement.release();
    }
  }
}
