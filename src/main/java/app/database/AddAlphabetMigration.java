/*
 * Upgrades the schema from version 1 to 2 by adding a non-null integer alphabet column to the
 * result table. Existing rows receive the default_alphabet string resource as their value.
 */
package app.database;

import android.content.Context;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import ru.ixsalix.schultetable.R;

public final class AddAlphabetMigration extends Migration {
    public final Context context;

    public AddAlphabetMigration(Context context) {
        super(1, 2);
        this.context = context;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        StringBuilder builder = new StringBuilder();
        builder.append("ALTER TABLE result ADD COLUMN alphabet INTEGER DEFAULT ");
        // The resource text is placed into the SQL unchanged, so it must be an integer literal for
        // the ALTER to succeed.
        builder.append(this.context.getApplicationContext().getString(R.string.default_alphabet));
        builder.append(" NOT NULL");
        String sql = builder.toString();
        database.execSQL(sql);
    }
}
