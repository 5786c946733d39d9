/*
 * Declares the Room database holding the LimitPlatform and AdImpressionInfo entities at schema
 * version 2. It hands out one process-wide instance built with the 1→2 migration.
 */
package com.lanbelor.ads.config.db;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanbelor.ads.config.db.dao.AdImpressionDao;
import com.lanbelor.ads.config.db.dao.LimitPlatformDao;
import com.lanbelor.ads.config.db.entity.AdImpressionInfo;
import com.lanbelor.ads.config.db.entity.LimitPlatform;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@Database(entities = {LimitPlatform.class, AdImpressionInfo.class}, version = 2)
public abstract class AdsDatabase extends RoomDatabase {

	// Upgrading from version 1 only adds the AdImpressionInfo table. Its columns must match what
	// the schema check expects on open, or opening after the upgrade fails validation.
	private static final Migration
			MIGRATION_1_2 = new Migration(1, 2) {
		@Override
		public void migrate(SupportSQLiteDatabase database) {
			database.execSQL("CREATE TABLE IF NOT EXISTS `AdImpressionInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`unit_id` TEXT,`value` REAL NOT NULL,`timestamp` INTEGER NOT NULL)");
		}
	};

	public abstract AdImpressionDao adImpressionDao();

	public abstract LimitPlatformDao limitPlatformDao();

	private static volatile AdsDatabase instance;

	// Double-checked locking on a volatile field builds the database once. The application context
	// keeps the singleton from holding a caller's Activity. The file name is _lib_ads.db.
	public static AdsDatabase getInstance(Context context) {
		if (instance == null) {
			synchronized (AdsDatabase.class) {
				if (instance == null) {
					instance = Room.databaseBuilder(
							context.getApplicationContext(),
							AdsDatabase.class, "_lib_ads.db")
							.addMigrations(MIGRATION_1_2)
							.build();
				}
			}
		}
		return instance;
	}
}
