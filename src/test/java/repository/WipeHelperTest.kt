/*
 * Exercises the database behind WipeHelper on the real file under Robolectric. A new database must
 * open at version 4 and pass the Room schema check. A hand-built version-1 file must migrate to
 * version 4 and keep its row. Presets inserted through the DAO must appear in the presets flow and
 * then disappear from it. The shared SchulteDatabase.instance is closed and cleared around every
 * test, so each getInstance call opens the file again.
 */
package repository

import android.database.sqlite.SQLiteDatabase
import app.database.PresetEntity
import app.database.ResultEntity
import app.database.awaitResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ixsalix.schultetable.database.SchulteDatabase

@RunWith(RobolectricTestRunner::class)
class WipeHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is the same file the database opens, so tests can write to it directly with raw SQLite.
     */
    private val file = context.getDatabasePath("schulte_database")

    /**
     * Running both before and after means a holder left by a failed test, or by another class,
     * never reaches the next test.
     */
    @Before @After
    fun closeHolder() {
        SchulteDatabase.instance?.close()
        SchulteDatabase.instance = null
    }

    @Test
    fun newDatabaseIsVersion4AndPassesRoomSchemaCheck() {
        assertEquals(4, WipeHelper.getInstance(context)!!.database.openHelper.writableDatabase.version)
        // Closing releases the file so raw SQLite can change it, and the next getInstance call
        // must reopen it.
        closeHolder()
        // with no identity hash to trust, Room validates every table it finds against the schema
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { it.execSQL("DROP TABLE room_master_table") }
        assertEquals(4, WipeHelper.getInstance(context)!!.database.openHelper.writableDatabase.version)
    }

    @Test
    fun version1FileIsCarriedToVersion4() {
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            // The version-1 layout of the result table, with the three flag columns stored as
            // integers.
            it.execSQL("CREATE TABLE `result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `style` INTEGER NOT NULL, `size` INTEGER NOT NULL, `order` INTEGER NOT NULL, `multi_color` INTEGER NOT NULL, `shuffle_on_click` INTEGER NOT NULL, `click_on_symbol` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL)")
            // The flags 1, 0 and 1 must come back as true, false and true in ResultEntity after
            // migration, and every other column must keep its value.
            it.execSQL("INSERT INTO result VALUES (?,?,?,?,?,?,?,?,?,?)", arrayOf<Any>(7, 1000L, 2, 3, 5, 1, 1, 0, 1, 4200L))
            // Stamping version 1 makes the next open run every migration from 1 up to 4.
            it.version = 1
        }
        val helper = WipeHelper.getInstance(context)!!
        assertEquals(4, helper.database.openHelper.writableDatabase.version)
        assertEquals(listOf(ResultEntity(7, 1000L, 2, 3, 5, 1, 1, true, false, true, 4200L)),
            awaitResults(helper.database.resultDao()) { it.isNotEmpty() })
        // The presets table created during migration must start out empty.
        assertEquals(emptyList<PresetEntity>(), runBlocking { helper.presets.first() })
    }

    @Test
    fun presetsAreInsertedListedAndDeletedById() = runBlocking {
        val helper = WipeHelper.getInstance(context)!!
        val dao = helper.database.resultDao()
        val a = PresetEntity(null, "a", 1, 2, 5, 2, 1, true, false, true, false, true, false, 7, true)
        val b = PresetEntity(null, "b", 2, 1, 4, 1, 2, false, true, false, true, false, true, 3, false)
        // The collector starts before the inserts and waits until both rows show. The 30 s timeout
        // makes a missing emission fail the test instead of hanging it.
        val listed = async(Dispatchers.IO) { withTimeout(30000) { helper.presets.first { it.size == 2 } } }
        withContext(Dispatchers.IO) { dao.insertPreset(a); dao.insertPreset(b) }
        // On a new file, autoincrement gives ids 1 and 2 in insert order. Setting them here makes
        // the local objects equal to the rows read back.
        a.id = 1
        b.id = 2
        assertEquals(listOf(a, b), listed.await())
        withContext(Dispatchers.IO) { dao.deletePreset(1) }
        assertEquals(listOf(b), helper.presets.first())
    }
}
