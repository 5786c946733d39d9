/*
 * Supplies the concrete AdsDatabase behind Room.databaseBuilder. It creates, drops and checks the
 * two tables, points the invalidation tracker at them and lazily builds one DAO of each kind.
 * createOpenHelper packs table creation, schema checks and callback fan-out into a RoomOpenHelper
 * delegate. The delegate's version and identity hash are compared with what the database file
 * records. Room calls createAllTables for a new file, runs migrations for an older version, then
 * validates the schema. clearAllTables empties both tables in one transaction and must be called
 * off the main thread.
 */
package com.lanbelor.ads.config.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanbelor.ads.config.db.dao.AdImpressionDao;
import com.lanbelor.ads.config.db.dao.AdImpressionDao_Impl;
import com.lanbelor.ads.config.db.dao.LimitPlatformDao;
import com.lanbelor.ads.config.db.dao.LimitPlatformDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AdsDatabase_Impl extends AdsDatabase {
  /**
   * Volatile so that the lazy, double-checked DAO creation below publishes a fully built object to
   * other threads.
   */
  private volatile LimitPlatformDao limitPlatformDao;

  private volatile AdImpressionDao adImpressionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed here must equal the @Database version of 2, or Room treats the file as
    // needing migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This DDL must agree column by column with onValidateSchema and with MIGRATION_1_2.
        // Otherwise a new install and an upgraded one would differ, and one of them would fail
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `limit_platforms` (`platform_id` TEXT NOT NULL, `limit_start_timestamp` INTEGER NOT NULL, `limit_duration` INTEGER NOT NULL, PRIMARY KEY(`platform_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdImpressionInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unit_id` TEXT, `value` REAL NOT NULL, `timestamp` INTEGER NOT NULL)");
        // room_master_table stores the identity hash that RoomOpenHelper checks on later opens to
        // detect a schema that no longer matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd480af1f82fa934799b6b6120e706ee3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `limit_platforms`");
        _db.execSQL("DROP TABLE IF EXISTS `AdImpressionInfo`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the open database and starts the invalidation tracker before user callbacks run, so
      // callbacks see a ready database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any FTS sync triggers before migrations; neither table here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what is read from disk.
      // The first mismatch returns an invalid result with expected and found text, which makes the
      // open fail. Each Column takes a name, type, not-null flag and primary-key position. For
      // example, platform_id is position 1, and unit_id is the only nullable column.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLimitPlatforms = new HashMap<String, TableInfo.Column>(3);
        _columnsLimitPlatforms.put("platform_id", new TableInfo.Column("platform_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLimitPlatforms.put("limit_start_timestamp", new TableInfo.Column("limit_start_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLimitPlatforms.put("limit_duration", new TableInfo.Column("limit_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLimitPlatforms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLimitPlatforms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLimitPlatforms = new TableInfo("limit_platforms", _columnsLimitPlatforms, _foreignKeysLimitPlatforms, _indicesLimitPlatforms);
        final TableInfo _existingLimitPlatforms = TableInfo.read(_db, "limit_platforms");
        if (! _infoLimitPlatforms.equals(_existingLimitPlatforms)) {
          return new RoomOpenHelper.ValidationResult(false, "limit_platforms(com.lanbelor.ads.config.db.bean.LimitPlatform).\n"
                  + " Expected:\n" + _infoLimitPlatforms + "\n"
                  + " Found:\n" + _existingLimitPlatforms);
        }
        final HashMap<String, TableInfo.Column> _columnsAdImpressionInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsAdImpressionInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdImpressionInfo.put("unit_id", new TableInfo.Column("unit_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdImpressionInfo.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdImpressionInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdImpressionInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdImpressionInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdImpressionInfo = new TableInfo("AdImpressionInfo", _columnsAdImpressionInfo, _foreignKeysAdImpressionInfo, _indicesAdImpressionInfo);
        final TableInfo _existingAdImpressionInfo = TableInfo.read(_db, "AdImpressionInfo");
        if (! _infoAdImpressionInfo.equals(_existingAdImpressionInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AdImpressionInfo(com.lanbelor.ads.config.db.bean.AdImpressionInfo).\n"
                  + " Expected:\n" + _infoAdImpressionInfo + "\n"
                  + " Found:\n" + _existingAdImpressionInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d480af1f82fa934799b6b6120e706ee3", "2b01775218b4bc0041fab742f2e472c6");
    // The helper opens the file named in the configuration and routes every lifecycle event
    // through _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks changes on both tables; there are no shadow or view tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "limit_platforms","AdImpressionInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `limit_platforms`");
      _db.execSQL("DELETE FROM `AdImpressionInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the WAL after the transaction ends. VACUUM runs only when no outer transaction
      // is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Creates the DAO at most once, locking on this only while the field is still null.
   */
  @Override
  public LimitPlatformDao limitPlatformDao() {
    if (limitPlatformDao != null) {
      return limitPlatformDao;
    } else {
      synchronized(this) {
        if(limitPlatformDao == null) {
          limitPlatformDao = new LimitPlatformDao_Impl(this);
        }
        return limitPlatformDao;
      }
    }
  }

  @Override
  public AdImpressionDao adImpressionDao() {
    if (adImpressionDao != null) {
      return adImpressionDao;
    } else {
      synchronized(this) {
        if(adImpressionDao == null) {
          adImpressionDao = new AdImpressionDao_Impl(this);
        }
        return adImpressionDao;
      }
    }
  }
}
