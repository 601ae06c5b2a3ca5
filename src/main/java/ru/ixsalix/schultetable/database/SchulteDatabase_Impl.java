/*
 * Supplies the Room plumbing for a two-table database of results and presets. createOpenHelper
 * wraps a delegate that creates, opens and validates the schema, and hands it as the callback to
 * the configured SQLite open-helper factory. When a connection opens, the delegate stores it in
 * the base class and starts invalidation tracking, and the tracker built here watches both tables.
 * clearAllTables empties both tables in one transaction and then compacts the file, while
 * resultDao creates the DAO on first request and reuses it afterwards.
 */
package ru.ixsalix.schultetable.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.AppDao;
import app.database.AppDaoImpl;

/**
 * Room database at schema version 4 with tables result and presets. Validation compares the live
 * tables column by column with the definitions in onValidateSchema().
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SchulteDatabase_Impl extends SchulteDatabase
{
	// Written only under the instance lock in resultDao(); volatile so a thread that reads it as
	// non-null outside the lock also sees the fully built object.
	public volatile AppDao dao;
	
	// Passes schema version 4 to the delegate and pairs it with an identity hash and a legacy
	// hash, which RoomOpenHelper checks against what the database has stored.
	@Override
	public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration)
	{
		final RoomOpenHelper _openCallback =
				new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4)
				{
					// Creates both tables and records the schema identity hash
					@Override
					public void createAllTables(@NonNull final SupportSQLiteDatabase db)
					{
						// Names, types and NOT NULL flags here must match the columns built in
						// onValidateSchema(), or a freshly created database fails its own validation. order is an
						// SQL keyword and works only because of the backticks.
						db.execSQL("CREATE TABLE IF NOT EXISTS `result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `style` INTEGER NOT NULL, `size` INTEGER NOT NULL, `order` INTEGER NOT NULL, `alphabet` INTEGER NOT NULL, `multi_color` INTEGER NOT NULL, `shuffle_on_click` INTEGER NOT NULL, `click_on_symbol` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL)");
						db.execSQL("CREATE TABLE IF NOT EXISTS `presets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `style` INTEGER NOT NULL, `size` INTEGER NOT NULL, `s_order` INTEGER NOT NULL, `alphabet` INTEGER NOT NULL, `multi_color` INTEGER NOT NULL, `shuffle_on_click` INTEGER NOT NULL, `click_on_symbol` INTEGER NOT NULL, `vibration` INTEGER NOT NULL, `show_dot` INTEGER NOT NULL, `increased_font_size` INTEGER NOT NULL, `dot_opacity` INTEGER NOT NULL, `show_symbol_to_find` INTEGER NOT NULL)");
						// The master table holds the identity hash that Room reads back on later
						// opens to decide whether the stored schema matches this one.
						db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
						// The string written to row 42 must equal the first hash passed to
						// RoomOpenHelper below; INSERT OR REPLACE keeps a single row there however
						// often this runs.
						db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a3e99a460d42e64eff50ac683324bb7')");
					}
					
					// Drops both tables
					@Override
					public void dropAllTables(@NonNull final SupportSQLiteDatabase db)
					{
						// No foreign keys link the two tables (both key sets in onValidateSchema() are empty), so
						// the drop order does not matter.
						db.execSQL("DROP TABLE IF EXISTS `result`");
						db.execSQL("DROP TABLE IF EXISTS `presets`");
						if (SchulteDatabase_Impl.this.mCallbacks != null) {
							final int _size = SchulteDatabase_Impl.this.mCallbacks.size();
							for (int _i = 0; _i < _size; _i++) {
								SchulteDatabase_Impl.this.mCallbacks.get(_i);
							}
						}
					}
					
					@Override
					public void onCreate(@NonNull final SupportSQLiteDatabase db)
					{
						if (SchulteDatabase_Impl.this.mCallbacks != null) {
							final int _size = SchulteDatabase_Impl.this.mCallbacks.size();
							for (int _i = 0; _i < _size; _i++) {
								SchulteDatabase_Impl.this.mCallbacks.get(_i);
							}
						}
					}
					
					// Keeps the opened database and notifies the registered callbacks
					@Override
					public void onOpen(@NonNull final SupportSQLiteDatabase db)
					{
						// Stored before tracker setup and callbacks so that work done through the
						// base class during them uses this connection.
						SchulteDatabase_Impl.this.mDatabase = db;
						SchulteDatabase_Impl.this.internalInitInvalidationTracker(db);
						if (SchulteDatabase_Impl.this.mCallbacks != null) {
							final int _size = SchulteDatabase_Impl.this.mCallbacks.size();
							for (int _i = 0; _i < _size; _i++) {
								SchulteDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
							}
						}
					}
					
					// No steps are needed before migrations for this schema.
					@Override
					public void onPreMigrate(@NonNull final SupportSQLiteDatabase db)
					{
					}
					
					@Override
					public void onPostMigrate(@NonNull final SupportSQLiteDatabase db)
					{
						// Removes FTS sync triggers after migration; this schema declares no FTS
						// tables.
						DBUtil.dropFtsSyncTriggers(db);
					}
					
					// Builds the expected TableInfo for each table, reads the live one with
					// TableInfo.read and compares them with equals. The first mismatch returns an
					// invalid result, so presets is checked only when result passes.
					@Override
					@NonNull
					public RoomOpenHelper.ValidationResult onValidateSchema(
							@NonNull final SupportSQLiteDatabase db)
					{
						// Capacity 11 matches the eleven columns put below, as 15 does for
						// presets.
						final HashMap<String, TableInfo.Column> _columnsResult =
								new HashMap<String, TableInfo.Column>(11);
						// id is nullable with primary-key position 1 because SQLite does not
						// report an INTEGER PRIMARY KEY column as NOT NULL, so true here would
						// never match the live table; the final 1 marks the column as defined by
						// an entity.
						_columnsResult.put("id", new TableInfo.Column(
								"id", "INTEGER", false, 1, null, 1));
						// Every other column is NOT NULL, has primary-key position 0 (not part of
						// the key) and has no default value.
						_columnsResult.put("timestamp", new TableInfo.Column(
								"timestamp", "INTEGER", true, 0, null, 1));
						_columnsResult.put("type", new TableInfo.Column(
								"type", "INTEGER", true, 0, null, 1));
						_columnsResult.put("style", new TableInfo.Column(
								"style", "INTEGER", true, 0, null, 1));
						_columnsResult.put("size", new TableInfo.Column(
								"size", "INTEGER", true, 0, null, 1));
						_columnsResult.put("order", new TableInfo.Column(
								"order", "INTEGER", true, 0, null, 1));
						_columnsResult.put("alphabet", new TableInfo.Column(
								"alphabet", "INTEGER", true, 0, null, 1));
						_columnsResult.put("multi_color", new TableInfo.Column(
								"multi_color", "INTEGER", true, 0, null, 1));
						_columnsResult.put("shuffle_on_click", new TableInfo.Column(
								"shuffle_on_click", "INTEGER", true, 0, null, 1));
						_columnsResult.put("click_on_symbol", new TableInfo.Column(
								"click_on_symbol", "INTEGER", true, 0, null, 1));
						_columnsResult.put("time_spent", new TableInfo.Column(
								"time_spent", "INTEGER", true, 0, null, 1));
						// Empty sets mean the expected table has neither foreign keys nor indices.
						final HashSet<TableInfo.ForeignKey> _foreignKeysResult =
								new HashSet<TableInfo.ForeignKey>(0);
						final HashSet<TableInfo.Index> _indicesResult =
								new HashSet<TableInfo.Index>(0);
						final TableInfo _infoResult =
								new TableInfo("result", _columnsResult, _foreignKeysResult, _indicesResult);
						final TableInfo _existingResult =
								TableInfo.read(db, "result");
						// Any difference in column name, type, nullability or key position makes
						// equals false, and the message shows the expected and found tables side
						// by side.
						if (!_infoResult.equals(_existingResult)) {
							return new RoomOpenHelper.ValidationResult(false, "result(ru.ixsalix.schultetable.database.ResultEntity).\n"
									+ " Expected:\n" + _infoResult + "\n"
									+ " Found:\n" + _existingResult);
						}
						final HashMap<String, TableInfo.Column> _columnsPresets =
								new HashMap<String, TableInfo.Column>(15);
						_columnsPresets.put("id", new TableInfo.Column(
								"id", "INTEGER", false, 1, null, 1));
						_columnsPresets.put("name", new TableInfo.Column(
								"name", "TEXT", true, 0, null, 1));
						_columnsPresets.put("type", new TableInfo.Column(
								"type", "INTEGER", true, 0, null, 1));
						_columnsPresets.put("style", new TableInfo.Column(
								"style", "INTEGER", true, 0, null, 1));
						_columnsPresets.put("size", new TableInfo.Column(
								"size", "INTEGER", true, 0, null, 1));
						_columnsPresets.put("s_order", new TableInfo.Column(
								"s_order", "INTEGER", true, 0, null, 1));
						_columnsPresets.put("alphabet", new TableInfo.Column(
								"alphabet", "INTEGER", true, 0, null, 1));
						_columnsPresets.put("multi_color", new TableInfo.Column(
								"multi_color", "INTEGER", true, 0, null, 1));
						_columnsPresets.put("shuffle_on_click", new TableInfo.Column(
								"shuffle_on_click", "INTEGER", true, 0, null, 1));
						_columnsPresets.put("click_on_symbol", new TableInfo.Column(
								"click_on_symbol", "INTEGER", true, 0, null, 1));
						_columnsPresets.put("vibration", new TableInfo.Column(
								"vibration", "INTEGER", true, 0, null, 1));
						_columnsPresets.put("show_dot", new TableInfo.Column(
								"show_dot", "INTEGER", true, 0, null, 1));
						_columnsPresets.put("increased_font_size", new TableInfo.Column(
								"increased_font_size", "INTEGER", true, 0, null, 1));
						_columnsPresets.put("dot_opacity", new TableInfo.Column(
								"dot_opacity", "INTEGER", true, 0, null, 1));
						_columnsPresets.put("show_symbol_to_find", new TableInfo.Column(
								"show_symbol_to_find", "INTEGER", true, 0, null, 1));
						final HashSet<TableInfo.ForeignKey> _foreignKeysPresets =
								new HashSet<TableInfo.ForeignKey>(0);
						final HashSet<TableInfo.Index> _indicesPresets =
								new HashSet<TableInfo.Index>(0);
						final TableInfo _infoPresets =
								new TableInfo("presets", _columnsPresets, _foreignKeysPresets, _indicesPresets);
						final TableInfo _existingPresets =
								TableInfo.read(db, "presets");
						if (!_infoPresets.equals(_existingPresets)) {
							return new RoomOpenHelper.ValidationResult(false, "presets(ru.ixsalix.schultetable.database.PresetEntity).\n"
									+ " Expected:\n" + _infoPresets + "\n"
									+ " Found:\n" + _existingPresets);
						}
						// Reached only when both tables match their expected definitions.
						return new RoomOpenHelper.ValidationResult(true, null);
					}
				}, "7a3e99a460d42e64eff50ac683324bb7", "5dcd439a8986f353faafefe19fa49c50");
		final Context context = configuration.context;
		final String name = configuration.name;
		// The SQLite configuration builder below needs a context, so a missing one fails here
		// before any helper is created.
		if (context == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		}
		// A null name gives an in-memory database rather than a file.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
				SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
		// The concrete helper comes from the factory in the Room configuration; this file only
		// supplies its callback.
		return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
	}
	
	@Override
	public void clearAllTables() {
		// Throws when called on the main thread unless main-thread queries were allowed in the
		// configuration.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			// Both deletes share one transaction, so either both tables are emptied or, if one
			// fails, neither is.
			super.beginTransaction();
			_db.execSQL("DELETE FROM `result`");
			_db.execSQL("DELETE FROM `presets`");
			super.setTransactionSuccessful();
		} finally {
			// Runs even when a delete throws; because setTransactionSuccessful was then skipped,
			// the transaction rolls back.
			super.endTransaction();
			// A full WAL checkpoint moves the deleted pages into the main file before VACUUM
			// shrinks it; the cursor is closed at once because only the side effect is wanted.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			// VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
			// is still open on this connection.
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}
	
	@Override
	@NonNull
	public InvalidationTracker createInvalidationTracker() {
		// With no FTS shadow tables and no views, both maps are empty and only the two named
		// tables are tracked.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "result",
				"presets");
	}
	
	@Override
	@NonNull
	public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters()
	{
		// AppDao needs no type converters, which the empty list records.
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		_typeConvertersMap.put(AppDao.class, Collections.emptyList());
		return _typeConvertersMap;
	}
	
	@Override
	public AppDao resultDao() {
		// Double-checked locking: the fast path reads the volatile field without locking, and the
		// second check inside the lock stops two threads that both saw null from building two
		// AppDaoImpl instances.
		if (dao != null) {
			return dao;
		} else {
			synchronized (this) {
				if (dao == null) {
					dao = new AppDaoImpl(this);
				}
				return dao;
			}
		}
	}
}
