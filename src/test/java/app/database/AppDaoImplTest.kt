/*
 * Tests the results DAO on a real database reached through WipeHelper, reading rows only through
 * the DAO's LiveData via awaitResults. Writes run on Dispatchers.IO inside runBlocking, and the
 * main looper is then idled so the LiveData can deliver. After each test the database holder is
 * closed and cleared, so the next test does not get this instance.
 */
package app.database

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.WipeHelper
import ru.ixsalix.schultetable.database.SchulteDatabase

/** Observes the DAO's LiveData until [done] holds for a value, and returns that value. */
fun awaitResults(dao: AppDao, done: (List<ResultEntity>) -> Boolean): List<ResultEntity> {
    var seen: List<ResultEntity>? = null
    val live = dao.results
    live.observeForever { seen = it }
    // Polls at most 250 times with 20 ms between tries, about 5 s in all. Each try idles the main
    // looper so posted LiveData updates arrive, and the loop stops as soon as done accepts the
    // latest list.
    for (i in 0 until 250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (seen?.let(done) == true) break
        Thread.sleep(20)
    }
    // Fails only if no value ever arrived; otherwise it returns the latest list even when done
    // never held, so the caller's assertion reports the mismatch.
    return checkNotNull(seen) { "the LiveData gave no value" }
}

@RunWith(RobolectricTestRunner::class)
class AppDaoImplTest {
    /**
     * The !! turns a null instance from getInstance into an immediate failure when the test class
     * is built.
     */
    private val dao = WipeHelper.getInstance(RuntimeEnvironment.getApplication())!!.database.resultDao()

    @After
    fun closeHolder() {
        SchulteDatabase.instance?.close()
        SchulteDatabase.instance = null
    }

    /**
     * Only the stamp, type, size, alphabet and the two switches vary; the other constructor
     * arguments are fixed, so rows differ only where a test sets them apart.
     */
    private fun result(stamp: Long, type: Int, size: Int, alphabet: Int, multiColor: Boolean, shuffle: Boolean) =
        ResultEntity(null, stamp, type, 2, size, 1, alphabet, multiColor, shuffle, false, 100L)

    private fun stamps() = awaitResults(dao) { true }.map { it.timestamp }

    @Test
    fun insertedResultsAreReadThroughTheLiveData() {
        // The first wait lets the initial list arrive before the insert, so the later wait for a
        // non-empty list reflects the insert.
        awaitResults(dao) { true }
        runBlocking(Dispatchers.IO) { dao.insertResult(result(1, 1, 5, 1, false, false)) }
        val read = awaitResults(dao) { it.isNotEmpty() }
        // The entity is inserted with a null id and expected back with id 1, so the database
        // assigns the first id and equality covers every other field.
        assertEquals(listOf(result(1, 1, 5, 1, false, false).apply { id = 1 }), read)
    }

    @Test
    fun deletesRemoveExactlyTheRowsOfTheGivenSettings() {
        runBlocking(Dispatchers.IO) {
            dao.insertResult(result(1, 1, 5, 1, true, false))  // the settings deleted below
            dao.insertResult(result(2, 5, 1, 1, true, false))  // size and type swapped
            dao.insertResult(result(3, 1, 5, 2, true, false))  // another alphabet
            dao.insertResult(result(4, 1, 5, 1, false, true))  // other switches
            dao.deleteResultsWithAlphabet(1, 2, 5, 1, 1, true, false, false)
        }
        // Only stamp 1 matched type 1, size 5, alphabet 1 and switches true/false. Row 2 survives
        // because size and type are compared column by column, not as a pair. The assertion also
        // relies on the list coming back in stamp order.
        assertEquals(listOf(2L, 3L, 4L), stamps())
        // This delete has no alphabet argument, so row 3 (alphabet 2) is removed too. Rows 2 and 4
        // stay because they differ in type and size or in the switches.
        runBlocking(Dispatchers.IO) { dao.deleteResults(1, 2, 5, 1, true, false, false) }
        assertEquals(listOf(2L, 4L), stamps())
    }
}
