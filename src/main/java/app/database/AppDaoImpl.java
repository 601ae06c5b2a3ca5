package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bidding.i0_2;
import app.bidding.k0_2;
import app.bidding.l0_2;
import app.bidding.m_2;
import app.bidding.n0_2;
import app.bidding.p_2;
import app.bidding.s_2;
import app.bidding.u_2;

/**
 * Hand-written SQL for the result and presets tables. Column names and bind indexes here must
 * track the migrations and the entity fields.
 */
public final class AppDaoImpl implements AppDao {
    public final i0_2 database;
    public final n0_2 deletePresetAdapter;
    public final n0_2 deleteResultsAdapter;
    public final n0_2 deleteResultsWithAlphabetAdapter;
    public final p_2<PresetEntity> presetInsertAdapter;
    public final p_2<ResultEntity> resultInsertAdapter;

    public AppDaoImpl(i0_2 database) {
        super();
        this.database = database;
        this.resultInsertAdapter = new p_2(database) {
            @Override
            public String c() {
                // OR REPLACE overwrites any row with the same id. A null id is bound as NULL, so
                // SQLite assigns a new one.
                return "INSERT OR REPLACE INTO `result` (`id`,`timestamp`,`type`,`style`,`size`,`order`,`alphabet`,`multi_color`,`shuffle_on_click`,`click_on_symbol`,`time_spent`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(z0.f_2 statement, Object entity) {
                ResultEntity value = (ResultEntity) entity;
                Integer id = value.id;
                if (id == null) {
                    statement.n(1);
                } else {
                    statement.u(1, id.intValue());
                }

                statement.u(2, value.timestamp);
                statement.u(3, value.type);
                statement.u(4, value.style);
                statement.u(5, value.size);
                statement.u(6, value.order);
                statement.u(7, value.alphabet);
                statement.u(8, (long) (value.multiColor ? 1 : 0));
                statement.u(9, (long) (value.shuffleOnClick ? 1 : 0));
                statement.u(10, (long) (value.clickOnSymbol ? 1 : 0));
                statement.u(11, value.timeSpent);
            }
        };
        this.presetInsertAdapter = new p_2(database) {
            @Override
            public String c() {
                // The order field is written to s_order here, while the result table keeps a
                // backticked `order` column.
                return "INSERT OR REPLACE INTO `presets` (`id`,`name`,`type`,`style`,`size`,`s_order`,`alphabet`,`multi_color`,`shuffle_on_click`,`click_on_symbol`,`vibration`,`show_dot`,`increased_font_size`,`dot_opacity`,`show_symbol_to_find`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(z0.f_2 statement, Object entity) {
                PresetEntity value = (PresetEntity) entity;
                Integer id = value.id;
                if (id == null) {
                    statement.n(1);
                } else {
                    statement.u(1, id.intValue());
                }

                String name = value.name;
                if (name == null) {
                    statement.n(2);
                } else {
                    statement.b(2, name);
                }

                statement.u(3, value.type);
                statement.u(4, value.style);
                statement.u(5, value.size);
                statement.u(6, value.order);
                statement.u(7, value.alphabet);
                statement.u(8, (long) (value.multiColor ? 1 : 0));
                statement.u(9, (long) (value.shuffleOnClick ? 1 : 0));
                statement.u(10, (long) (value.clickOnSymbol ? 1 : 0));
                statement.u(11, (long) (value.vibration ? 1 : 0));
                statement.u(12, (long) (value.showDot ? 1 : 0));
                statement.u(13, (long) (value.increasedFontSize ? 1 : 0));
                statement.u(14, value.dotOpacity);
                statement.u(15, (long) (value.showSymbolToFind ? 1 : 0));
            }
        };
        new AtomicBoolean(false);
        this.deleteResultsWithAlphabetAdapter = new n0_2(database) {
            @Override
            public String c() {
                // Parameters bind in the order size, style, type, order, which differs from the
                // method's argument order.
                return "DELETE FROM result WHERE size=? AND style=? AND type=? AND `order`=? AND alphabet=? AND multi_color=? AND shuffle_on_click=? AND click_on_symbol=?";
            }
        };
        this.deleteResultsAdapter = new n0_2(database) {
            @Override
            public String c() {
                return "DELETE FROM result WHERE size=? AND style=? AND type=? AND `order`=? AND multi_color=? AND shuffle_on_click=? AND click_on_symbol=?";
            }
        };
        this.deletePresetAdapter = new n0_2(database) {
            @Override
            public String c() {
                return "DELETE FROM presets WHERE id=?";
            }
        };
    }

    @Override
    public void deletePreset(int id) {
        this.database.b();
        z0.f_2 statement = this.deletePresetAdapter.a();
        statement.u(1, id);

        this.database.a();
        this.database.g();
        // l() is reached only when I() returns normally. h() runs in finally either way, so a
        // failed delete still reaches it.
        try {
            statement.I();
            this.database.l();
        } finally {
            this.database.h();
            // Marks the shared statement as free again.
            if (statement == this.deletePresetAdapter.c) {
                this.deletePresetAdapter.a.set(false);
            }
        }
    }

    @Override
    public void deleteResults(int type, int style, int size, int order, boolean multiColor, boolean shuffleOnClick, boolean clickOnSymbol) {
        this.database.b();
        z0.f_2 statement = this.deleteResultsAdapter.a();
        // Binding follows the WHERE clause, with size first, not the method's type-first argument
        // order.
        statement.u(1, size);
        statement.u(2, style);
        statement.u(3, type);
        statement.u(4, order);

        statement.u(5, (long) (multiColor ? 1 : 0));
        statement.u(6, (long) (shuffleOnClick ? 1 : 0));
        statement.u(7, (long) (clickOnSymbol ? 1 : 0));

        this.database.a();
        this.database.g();
        try {
            statement.I();
            this.database.l();
        } finally {
            this.database.h();
            if (statement == this.deleteResultsAdapter.c) {
                this.deleteResultsAdapter.a.set(false);
            }
        }
    }

    @Override
    public void deleteResultsWithAlphabet(int type, int style, int size, int order, int alphabet, boolean multiColor, boolean shuffleOnClick, boolean clickOnSymbol) {
        this.database.b();
        z0.f_2 statement = this.deleteResultsWithAlphabetAdapter.a();
        // Same as deleteResults but with alphabet at position 5, which shifts the booleans to
        // positions 6 through 8.
        statement.u(1, size);
        statement.u(2, style);
        statement.u(3, type);
        statement.u(4, order);
        statement.u(5, alphabet);

        statement.u(6, (long) (multiColor ? 1 : 0));
        statement.u(7, (long) (shuffleOnClick ? 1 : 0));
        statement.u(8, (long) (clickOnSymbol ? 1 : 0));

        this.database.a();
        this.database.g();
        try {
            statement.I();
            this.database.l();
        } finally {
            this.database.h();
            if (statement == this.deleteResultsWithAlphabetAdapter.c) {
                this.deleteResultsWithAlphabetAdapter.a.set(false);
            }
        }
    }

    @Override
    public LiveData<List<ResultEntity>> getResults() {
        final k0_2 sql = k0_2.a("SELECT * from result", 0);
        u_2 tracker = this.database.e;
        String[] tableNames = {"result"};
        Callable<List<ResultEntity>> callable = new Callable<List<ResultEntity>>() {
            @Override
            public List<ResultEntity> call() {
                Cursor cursor = y0.c_2.b(AppDaoImpl.this.database, sql, false, null);
                ArrayList<ResultEntity> results;
                try {
                    // Columns are looked up by name, so the SELECT * column order does not matter.
                    // The list is presized from the row count.
                    int idIndex = y0.b_2.a(cursor, "id");
                    int timestampIndex = y0.b_2.a(cursor, "timestamp");
                    int typeIndex = y0.b_2.a(cursor, "type");
                    int styleIndex = y0.b_2.a(cursor, "style");
                    int sizeIndex = y0.b_2.a(cursor, "size");
                    int orderIndex = y0.b_2.a(cursor, "order");
                    int alphabetIndex = y0.b_2.a(cursor, "alphabet");
                    int multiColorIndex = y0.b_2.a(cursor, "multi_color");
                    int shuffleOnClickIndex = y0.b_2.a(cursor, "shuffle_on_click");
                    int clickOnSymbolIndex = y0.b_2.a(cursor, "click_on_symbol");
                    int timeSpentIndex = y0.b_2.a(cursor, "time_spent");
                    results = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL id becomes a null Integer. Boolean columns read back as true for
                        // any nonzero value.
                        Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                        // timestamp and time_spent use getLong to keep all 64 bits.
                        results.add(new ResultEntity(id, cursor.getLong(timestampIndex),
                            cursor.getInt(typeIndex), cursor.getInt(styleIndex), cursor.getInt(sizeIndex),
                            cursor.getInt(orderIndex), cursor.getInt(alphabetIndex),
                            cursor.getInt(multiColorIndex) != 0, cursor.getInt(shuffleOnClickIndex) != 0,
                            cursor.getInt(clickOnSymbolIndex) != 0, cursor.getLong(timeSpentIndex)));
                    }
                } finally {
                    // Closed in finally, so a read error does not leave the cursor open.
                    cursor.close();
                }
                return results;
            }

            @Override
            public void finalize() {
                sql.l();
            }
        };
        s_2 container = tracker.i;
        String[] resolvedTableNames = tracker.d(tableNames);
        for (String tableName : resolvedTableNames) {
            // Lowercasing with Locale.US keeps names stable under locales with other casing rules,
            // such as Turkish. An unknown name throws IllegalArgumentException before the callable
            // ever runs.
            if (!tracker.a.containsKey(tableName.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException(i.f_2.a("There is no table with name ", tableName));
            }
        }
        Objects.requireNonNull(container);
        return new l0_2<>((i0_2) container.c, container, false, callable, resolvedTableNames);
    }

    @Override
    public na.b_2<List<PresetEntity>> getPresets() {
        final k0_2 sql = k0_2.a("SELECT * from presets", 0);
        i0_2 database = this.database;
        String[] tableNames = {"presets"};
        Callable<List<PresetEntity>> callable = new Callable<List<PresetEntity>>() {
            @Override
            public List<PresetEntity> call() {
                Cursor cursor = y0.c_2.b(AppDaoImpl.this.database, sql, false, null);
                ArrayList<PresetEntity> presets;
                try {
                    int idIndex = y0.b_2.a(cursor, "id");
                    int nameIndex = y0.b_2.a(cursor, "name");
                    int typeIndex = y0.b_2.a(cursor, "type");
                    int styleIndex = y0.b_2.a(cursor, "style");
                    int sizeIndex = y0.b_2.a(cursor, "size");
                    // The order field is read from s_order.
                    int orderIndex = y0.b_2.a(cursor, "s_order");
                    int alphabetIndex = y0.b_2.a(cursor, "alphabet");
                    int multiColorIndex = y0.b_2.a(cursor, "multi_color");
                    int shuffleOnClickIndex = y0.b_2.a(cursor, "shuffle_on_click");
                    int clickOnSymbolIndex = y0.b_2.a(cursor, "click_on_symbol");
                    int vibrationIndex = y0.b_2.a(cursor, "vibration");
                    int showDotIndex = y0.b_2.a(cursor, "show_dot");
                    int increasedFontSizeIndex = y0.b_2.a(cursor, "increased_font_size");
                    // Read with getInt to match the int field.
                    int dotOpacityIndex = y0.b_2.a(cursor, "dot_opacity");
                    int showSymbolToFindIndex = y0.b_2.a(cursor, "show_symbol_to_find");
                    presets = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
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
                sql.l();
            }
        };
        v3.a_2.i(database, "db");
        m_2 flowBlock = new m_2(tableNames, false, database, callable, null);
        return new na.g<>(flowBlock);
    }

    @Override
    public void insertPreset(PresetEntity preset) {
        this.database.b();

        this.database.a();
        this.database.g();
        try {
            this.presetInsertAdapter.f(preset);
            this.database.l();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void insertResult(ResultEntity result) {
        this.database.b();

        this.database.a();
        this.database.g();
        try {
            this.resultInsertAdapter.f(result);
            this.database.l();
        } finally {
            this.database.h();
        }
    }
}
