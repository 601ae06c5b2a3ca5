/*
 * Robolectric tests for three helpers of the bidding package. The first checks that
 * DispatchRunnable passes a query and its arguments to a holder's delegate. The second checks
 * PropertyValidator's list and value rules. The third checks a validator function that returns a
 * database path, and it opens a real SQLite file through the framework open helper so that apply
 * receives a live database.
 */
package app.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BiddingTest {

    @Test
    public void dispatchHandsQueryAndArgumentsToCallback() {
        // Records what the delegate receives, in call order, so it can be compared with the inputs
        // afterwards.
        List<Object> seen = new ArrayList<>();
        QueryHolder holder = new QueryHolder();
        holder.delegate = (query, args) -> {
            seen.add(query);
            seen.add(args);
        };
        List<Object> args = Arrays.asList(1L, "a");

        // run is called directly on this thread, so seen is complete as soon as it returns.
        new DispatchRunnable(holder, "SELECT ?", args, 0).run();

        // The query must arrive first, followed by an argument list equal to the one given.
        assertEquals(Arrays.asList("SELECT ?", args), seen);
    }

    @Test
    public void listAndValueRules() {
        assertTrue(PropertyValidator.nonEmptyListA.isListValid(Collections.singletonList(1)));
        assertFalse(PropertyValidator.nonEmptyListA.isListValid(Collections.emptyList()));
        assertTrue(PropertyValidator.minTwoItemsList.isListValid(Arrays.asList(1, 2)));
        assertFalse(PropertyValidator.minTwoItemsList.isListValid(Collections.singletonList(1)));
        // A null list must throw NullPointerException rather than count as invalid.
        assertThrows(NullPointerException.class, () -> PropertyValidator.nonEmptyListA.isListValid(null));

        // Each rule gets one value that passes and one that fails: the empty string, -1, 0.0, NaN
        // and 0 must all be rejected.
        assertRule(PropertyValidator.nonEmptyStringA, "a", "");
        assertRule(PropertyValidator.nonNegativeIntA, 0, -1);
        assertRule(new PropertyValidator(13), 0.1, 0.0);
        assertRule(PropertyValidator.unitIntervalDouble, 1.0, Double.NaN);
        assertRule(PropertyValidator.positiveIntA, 1, 0);
    }

    /**
     * Checks one value each way, so a rule that accepts everything, or rejects everything, fails
     * the test.
     */
    private static void assertRule(PropertyValidator v, Object passes, Object fails) {
        assertTrue(v.isValueValid(passes));
        assertFalse(v.isValueValid(fails));
    }

    @Test
    public void extractsTheDatabasePath() {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name("bidding.db")
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) { }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) { }
                        })
                        .build());
        // getWritableDatabase creates and opens the file, so the path asked for below exists.
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        // Only the file-name suffix is checked, because the full path depends on the test
        // environment's data directory.
        assertTrue(((String) PropertyValidator.nonEmptyListA.apply(db)).endsWith("bidding.db"));
        helper.close();
    }
}
