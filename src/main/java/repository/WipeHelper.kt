/*
 * getInstance opens the database only when SchulteDatabase.instance is empty and stores it there,
 * inside a lock on the companion so two threads cannot both build one. Each call returns a new
 * wrapper around that same database; presets reads the DAO's flow on every access.
 */
package repository

import android.content.Context
import androidx.room.Room
import app.database.AddAlphabetMigration
import app.database.PresetEntity
import app.database.PresetsTableMigration
import app.database.TemplatesTableMigration
import kotlinx.coroutines.flow.Flow
import ru.ixsalix.schultetable.database.SchulteDatabase

/**
 * Holder of the app's database. The database is opened once, kept in SchulteDatabase.instance,
 * and carried from any older version to version 4 by the three migrations.
 */
class WipeHelper private constructor(val database: SchulteDatabase) {

    val presets: Flow<List<PresetEntity>>
        get() = database.resultDao().presets

    companion object {
        private const val DATABASE_NAME = "schulte_database"

        fun getInstance(context: Context): WipeHelper? = synchronized(this) {
            // The migrations get the application context, so the database kept for the whole
            // process holds no activity.
            val database = SchulteDatabase.instance
                ?: Room.databaseBuilder(context.applicationContext, SchulteDatabase::class.java, DATABASE_NAME)
                    .addMigrations(AddAlphabetMigration(context.applicationContext), TemplatesTableMigration(), PresetsTableMigration())
                    .build()
                    .also { SchulteDatabase.instance = it }
            WipeHelper(database)
        }
    }
}
