/*
 * Upgrades the schema from version 2 to 3 by creating a templates table for named option sets. The
 * 3-to-4 migration later drops this table and creates presets in its place.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class TemplatesTableMigration extends Migration {
    public TemplatesTableMigration() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        // dot_opacity is declared REAL here. The presets table that replaces templates declares it
        // as INTEGER, matching PresetEntity's int field.
        database.execSQL("CREATE TABLE templates (" +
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
            "dot_opacity REAL NOT NULL, " +
            "show_symbol_to_find INTEGER DEFAULT 0 NOT NULL)");
    }
}
