/*
 * Upgrades the schema from version 3 to 4 by replacing the templates table with a presets table.
 * The new table has the same columns except that dot_opacity becomes INTEGER instead of REAL. Rows
 * in templates are dropped, not copied.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class PresetsTableMigration extends Migration {
    public PresetsTableMigration() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        database.execSQL("DROP TABLE templates");
        // The column names match the preset insert in AppDaoImpl, including s_order for the
        // entity's order field. AUTOINCREMENT assigns a new id when the id is bound as NULL.
        database.execSQL(
            "CREATE TABLE presets (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name TEXT NOT NULL, " +
                "type INTEGER NOT NULL, " +
                "style INTEGER NOT NULL, " +
                "size INTEGER NOT NULL, " +
                "s_order INTEGER NOT NULL, " +
                "alphabet INTEGER NOT NULL, " +
                "multi_color INTEGER DEFAULT 0 NOT NULL, " +
                "shuffle_on_click INTEGER DEFAULT 0 NOT NULL, " +
                "click_on_symbol INTEGER DEFAULT 0 NOT NULL, " +
                "vibration INTEGER DEFAULT 0 NOT NULL, " +
                "show_dot INTEGER DEFAULT 0 NOT NULL, " +
                "increased_font_size INTEGER DEFAULT 0 NOT NULL, " +
                "dot_opacity INTEGER NOT NULL, " +
                "show_symbol_to_find INTEGER DEFAULT 0 NOT NULL)"
        );
    }
}
