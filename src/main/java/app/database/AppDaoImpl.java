/*
 * Implements the Room data-access layer over the result and presets tables. The constructor
 * prepares the insert adapters and the reusable delete statements once. Each write method then
 * binds its arguments, runs inside its own transaction and releases any shared statement in
 * finally. The two read methods don't query right away: each wraps a SELECT in a callable that
 * Room re-runs whenever its table changes. Results are delivered as LiveData and presets as a
 * Flow. Each write asserts that it is off the main thread.
 */
package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class AppDaoImpl implements AppDao {
    public final RoomDatabase database;
    /**
     * A shared statement is compiled once and handed out through acquire and release. If it is
     * still held by another caller, acquire returns a freshly compiled one instead.
     */
    public final SharedSQLiteStatement deletePresetAdapter;
    public final SharedSQLiteStatement deleteResultsAdapter;
    public final SharedSQLiteStatement deleteResultsWithAlphabetAdapter;
    public final EntityInsertionAdapter<PresetEntity> presetInsertAdapter;
    public final EntityInsertionAdapter<ResultEntity> resultInsertAdapter;

    public AppDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        // INSERT OR REPLACE makes a row that conflicts with an existing key replace it rather than
        // fail. The bind calls below must follow the order of the eleven listed columns, starting
        // at index 1.
        this.resultInsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `result` (`id`,`timestamp`,`type`,`style`,`size`,`order`,`alphabet`,`multi_color`,`shuffle_on_click`,`click_on_symbol`,`time_spent`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                ResultEntity value = (ResultEntity) entity;
                Integer id = value.id;
                // A null id binds NULL, which leaves key assignment to the table definition; a set
                // id targets that key.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id.intValue());
                }

                statement.bindLong(2, value.timestamp);
                statement.bindLong(3, value.type);
                statement.bindLong(4, value.style);
                statement.bindLong(5, value.size);
                statement.bindLong(6, value.order);
                statement.bindLong(7, value.alphabet);
                // Booleans are stored as 1 or 0. getResults reads them back with != 0, so any
                // nonzero stored value reads as true.
                statement.bindLong(8, value.multiColor ? 1 : 0);
                statement.bindLong(9, value.shuffleOnClick ? 1 : 0);
                statement.bindLong(10, value.clickOnSymbol ? 1 : 0);
                statement.bindLong(11, value.timeSpent);
            }
        };
        // Presets use the same scheme with fifteen placeholders, and the entity's order field is
        // written to column s_order.
        this.presetInsertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `presets` (`id`,`name`,`type`,`style`,`size`,`s_order`,`alphabet`,`multi_color`,`shuffle_on_click`,`click_on_symbol`,`vibration`,`show_dot`,`increased_font_size`,`dot_opacity`,`show_symbol_to_find`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                PresetEntity value = (PresetEntity) entity;
                Integer id = value.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id.intValue());
                }

                String name = value.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }

                statement.bindLong(3, value.type);
                statement.bindLong(4, value.style);
                statement.bindLong(5, value.size);
                statement.bindLong(6, value.order);
                statement.bindLong(7, value.alphabet);
                statement.bindLong(8, value.multiColor ? 1 : 0);
                statement.bindLong(9, value.shuffleOnClick ? 1 : 0);
                statement.bindLong(10, value.clickOnSymbol ? 1 : 0);
                statement.bindLong(11, value.vibration ? 1 : 0);
                statement.bindLong(12, value.showDot ? 1 : 0);
                statement.bindLong(13, value.increasedFontSize ? 1 : 0);
                statement.bindLong(14, value.dotOpacity);
                statement.bindLong(15, value.showSymbolToFind ? 1 : 0);
            }
        };
        // The placeholder order is size, style, type, order, alphabet, then the three flags. This
        // differs from the parameter order of the delete methods, which bind by position in this
        // query.
        this.deleteResultsWithAlphabetAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM result WHERE size=? AND style=? AND type=? AND `order`=? AND alphabet=? AND multi_color=? AND shuffle_on_click=? AND click_on_symbol=?";
            }
        };
        // The filter is the same but has no alphabet condition, so matching rows are removed
        // whatever their alphabet.
        this.deleteResultsAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM result WHERE size=? AND style=? AND type=? AND `order`=? AND multi_color=? AND shuffle_on_click=? AND click_on_symbol=?";
            }
        };
        this.deletePresetAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM presets WHERE id=?";
            }
        };
    }

    @Override
    public void deletePreset(int id) {
        // This Room guard throws when the blocking call is made from a coroutine that holds a
        // suspending transaction.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deletePresetAdapter.acquire();
        // The only placeholder is the id. An id with no row deletes nothing and the transaction
        // still commits.
        statement.bindLong(1, id);

        // Throws on the main thread unless the database was built to allow main-thread queries.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        // setTransactionSuccessful() is reached only when executeUpdateDelete() returns normally.
        // endTransaction() runs in finally either way, so a failed delete still reaches it.
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Marks the shared statement as free again.
            this.deletePresetAdapter.release(statement);
        }
    }

    @Override
    public void deleteResults(int type, int style, int size, int order, boolean multiColor, boolean shuffleOnClick, boolean clickOnSymbol) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteResultsAdapter.acquire();
        // Arguments are bound in query order. For example, deleteResults(type 1, style 2, size 5,
        // ...) gives the statement size=5, style=2 and type=1.
        statement.bindLong(1, size);
        statement.bindLong(2, style);
        statement.bindLong(3, type);
        statement.bindLong(4, order);

        // The flags use the same 1/0 encoding as the inserts, so true matches only rows stored as
        // 1.
        statement.bindLong(5, multiColor ? 1 : 0);
        statement.bindLong(6, shuffleOnClick ? 1 : 0);
        statement.bindLong(7, clickOnSymbol ? 1 : 0);

        this.database.assertNotMainThread();
        this.database.beginTransaction();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The release sits in finally, so the compiled statement becomes reusable even after a
            // failed delete.
            this.deleteResultsAdapter.release(statement);
        }
    }

    @Override
    public void deleteResultsWithAlphabet(int type, int style, int size, int order, int alphabet, boolean multiColor, boolean shuffleOnClick, boolean clickOnSymbol) {
        this.database.assertNotSuspendingTransaction();
        // Follows the same flow as deleteResults, with the alphabet as the fifth placeholder,
        // which narrows the delete to one alphabet.
        SupportSQLiteStatement statement = this.deleteResultsWithAlphabetAdapter.acquire();
        statement.bindLong(1, size);
        statement.bindLong(2, style);
        statement.bindLong(3, type);
        statement.bindLong(4, order);
        statement.bindLong(5, alphabet);

        statement.bindLong(6, multiColor ? 1 : 0);
        statement.bindLong(7, shuffleOnClick ? 1 : 0);
        statement.bindLong(8, clickOnSymbol ? 1 : 0);

        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteResultsWithAlphabetAdapter.release(statement);
        }
    }

    @Override
    public LiveData<List<ResultEntity>> getResults() {
        // The query has no arguments (count 0). The same RoomSQLiteQuery object is reused every
        // time the callable re-runs.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * from result", 0);
        String[] tableNames = {"result"};
        Callable<List<ResultEntity>> callable = new Callable<List<ResultEntity>>() {
            @Override
            public List<ResultEntity> call() {
                // false skips copying the cursor, and null means no cancellation signal.
                Cursor cursor = DBUtil.query(AppDaoImpl.this.database, sql, false, null);
                ArrayList<ResultEntity> results;
                try {
                    // Each lookup throws if its column is missing, so the result table must hold
                    // all eleven columns, including alphabet from the 1-to-2 migration.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int styleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "style");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int alphabetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alphabet");
                    int multiColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "multi_color");
                    int shuffleOnClickIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shuffle_on_click");
                    int clickOnSymbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "click_on_symbol");
                    int timeSpentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_spent");
                    // The list is pre-sized to the row count. An empty table yields an empty list,
                    // not null.
                    results = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                        results.add(new ResultEntity(id, cursor.getLong(timestampIndex),
                            cursor.getInt(typeIndex), cursor.getInt(styleIndex), cursor.getInt(sizeIndex),
                            cursor.getInt(orderIndex), cursor.getInt(alphabetIndex),
                            cursor.getInt(multiColorIndex) != 0, cursor.getInt(shuffleOnClickIndex) != 0,
                            cursor.getInt(clickOnSymbolIndex) != 0, cursor.getLong(timeSpentIndex)));
                    }
                } finally {
                    // The cursor is closed in finally, so a throwing column lookup still frees it.
                    cursor.close();
                }
                return results;
            }

            @Override
            public void finalize() {
                sql.release();
            }
        };
        // While the LiveData is active, Room runs the callable on its query executor and again
        // after each write that invalidates the result table. false means the query is not wrapped
        // in a transaction.
        return this.database.getInvalidationTracker().createLiveData(tableNames, false, callable);
    }

    @Override
    public Flow<List<PresetEntity>> getPresets() {
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * from presets", 0);
        RoomDatabase database = this.database;
        String[] tableNames = {"presets"};
        Callable<List<PresetEntity>> callable = new Callable<List<PresetEntity>>() {
            @Override
            public List<PresetEntity> call() {
                Cursor cursor = DBUtil.query(AppDaoImpl.this.database, sql, false, null);
                ArrayList<PresetEntity> presets;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int styleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "style");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    // The stored column s_order feeds the entity's order field.
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "s_order");
                    int alphabetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alphabet");
                    int multiColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "multi_color");
                    int shuffleOnClickIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shuffle_on_click");
                    int clickOnSymbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "click_on_symbol");
                    int vibrationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vibration");
                    int showDotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_dot");
                    int increasedFontSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "increased_font_size");
                    int dotOpacityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dot_opacity");
                    int showSymbolToFindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_symbol_to_find");
                    presets = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                        // A NULL name would make the PresetEntity constructor throw. The presets
                        // table as created by the 3-to-4 migration declares name NOT NULL.
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        presets.add(new PresetEntity(id, name, cursor.getInt(typeIndex),
                            cursor.getInt(styleIndex), cursor.getInt(sizeIndex), cursor.getInt(orderIndex),
                            cursor.getInt(alphabetIndex), cursor.getInt(multiColorIndex) != 0,
                            cursor.getInt(shuffleOnClickIndex) != 0, cursor.getInt(clickOnSymbolIndex) != 0,
                            cursor.getInt(vibrationIndex) != 0, cursor.getInt(showDotIndex) != 0,
                            cursor.getInt(increasedFontSizeIndex) != 0, cursor.getInt(dotOpacityIndex),
                            cursor.getInt(showSymbolToFindIndex) != 0));
                    }
                } finally {
                    cursor.close();
                }
                return presets;
            }

            @Override
            public void finalize() {
                sql.release();
            }
        };
        Intrinsics.checkNotNullParameter(database, "db");
        // The query runs when the Flow is collected, not here. The Flow emits a fresh list on
        // collection and again after each change to presets.
        return CoroutinesRoom.createFlow(database, false, tableNames, callable);
    }

    @Override
    public void insertPreset(PresetEntity preset) {
        this.database.assertNotSuspendingTransaction();

        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // A failed insert throws before setTransactionSuccessful, so endTransaction rolls it
            // back and the exception reaches the caller.
            this.presetInsertAdapter.insert(preset);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertResult(ResultEntity result) {
        this.database.assertNotSuspendingTransaction();

        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Conflicts on an existing key are resolved by the adapter's INSERT OR REPLACE, inside
            // this method's own transaction.
            this.resultInsertAdapter.insert(result);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
