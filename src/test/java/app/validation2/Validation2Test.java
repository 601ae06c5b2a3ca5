/*
 * Checks the static rule objects of three validator classes through the ListValidator and
 * ValueValidator interfaces, and checks the row-reading rules of two of them. Each value rule gets
 * one input it must accept and one it must reject. The transport test builds an in-memory
 * database, runs the loader rule on it and compares what comes back. The cursor test feeds
 * MatrixCursor rows one call at a time. Every test makes its own data, so no state passes from one
 * test to the next.
 */
package app.validation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parsing.ListValidator;
import parsing.ValueValidator;

@RunWith(RobolectricTestRunner.class)
public class Validation2Test {

    @Test
    public void loadsEachContextWithEventsOnce() {
        // A null path gives an in-memory database that lasts until close, so these tables exist
        // only for this test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)");
        // Context 2 stores its extras as Base64 text, but the expected context below holds the raw
        // bytes {7, 8}, so the loader has to decode the column. Context 3 gets no events.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0, NULL), (2, 'log', 2, ?), (3, 'idle', 1, NULL)",
                new Object[] {Base64.encodeToString(new byte[] {7, 8}, Base64.DEFAULT)});
        // Contexts 1 and 2 each get two events, yet each must come back only once, so rows
        // repeated by the join must collapse.
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (2), (2), (1)");

        List<?> contexts = (List<?>) TransportContextLoader.TRANSPORT_RULE_0.apply(db);

        // Three contexts are stored but only two have events, so 'idle' must be left out. Stored
        // priority 0 must map to DEFAULT and 2 to HIGHEST.
        assertEquals(2, contexts.size());
        // Both sides are turned into sets, so the order in which the loader returns contexts does
        // not matter.
        assertEquals(new HashSet<>(Arrays.asList(
                        TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build(),
                        TransportContext.builder().setBackendName("log").setPriority(Priority.HIGHEST)
                                .setExtras(new byte[] {7, 8}).build())),
                new HashSet<>(contexts));
        // The rule must leave the database it was given open; closing it is up to the caller.
        assertTrue(db.isOpen());
        db.close();
    }

    @Test
    public void cursorFunctionsWalkRows() {
        MatrixCursor rows = new MatrixCursor(new String[] {"_id"});
        rows.addRow(new Object[] {5L});
        rows.addRow(new Object[] {9L});
        // Each call moves the cursor one row and returns that row's _id: 5, then 9, then null once
        // the rows run out.
        assertEquals(5L, RowIdValidator.ROW_RULE_0.apply(rows));
        assertEquals(9L, RowIdValidator.ROW_RULE_0.apply(rows));
        assertNull(RowIdValidator.ROW_RULE_0.apply(rows));

        MatrixCursor two = new MatrixCursor(new String[] {"_id"});
        two.addRow(new Object[] {1L});
        // With a single row, the first call reports true and the second reports false.
        assertEquals(true, ValueRuleValidator.RULE_0.apply(two));
        assertEquals(false, ValueRuleValidator.RULE_0.apply(two));
    }

    @Test
    public void listRules() {
        // These three accept a one-element list and reject an empty one. ROW_RULE_16 needs at
        // least two elements, so a single element fails.
        for (ListValidator rule : new ListValidator[] {TransportContextLoader.TRANSPORT_RULE_2, RowIdValidator.ROW_RULE_4,
                ValueRuleValidator.RULE_0}) {
            assertTrue(rule.isListValid(Collections.singletonList(1)));
            assertFalse(rule.isListValid(Collections.emptyList()));
        }
        assertTrue(RowIdValidator.ROW_RULE_16.isListValid(Arrays.asList(1, 2)));
        assertFalse(RowIdValidator.ROW_RULE_16.isListValid(Collections.singletonList(1)));
    }

    @Test
    public void valueRules() {
        // Each pair marks a boundary. For example, 0 passes and -1 fails, so zero itself is
        // allowed. An empty string fails the string rules, and NaN fails TRANSPORT_RULE_17.
        assertRule(TransportContextLoader.TRANSPORT_RULE_1, 0, -1);
        assertRule(TransportContextLoader.TRANSPORT_RULE_7, "a", "");
        assertRule(TransportContextLoader.TRANSPORT_RULE_17, 1.0, Double.NaN);
        assertTrue(RowIdValidator.ROW_RULE_1.isValueValid(null));
        assertRule(RowIdValidator.ROW_RULE_2, "a", "");
        // A RowIdValidator built from 3 accepts 1 and rejects 0.
        assertRule(new RowIdValidator(3), 1, 0);
        assertRule(RowIdValidator.ROW_RULE_5, 0, -1);
        assertRule(RowIdValidator.ROW_RULE_7, 0.0, 1.5);
        assertRule(RowIdValidator.ROW_RULE_14, 0.1, 0.0);
        assertRule(ValueRuleValidator.RULE_1, "a", "");
        assertRule(ValueRuleValidator.RULE_2, 0.1, 0.0);
        assertRule(ValueRuleValidator.RULE_4, 0, -1);
        assertRule(ValueRuleValidator.RULE_8, 0.0, 1.01);
        // One validator built from 15 accepts both ends of 0..360 and rejects 361 and -1 on either
        // side.
        assertRule(new ValueRuleValidator(15), 360, 361);
        assertRule(new ValueRuleValidator(15), 0, -1);
    }

    private static void assertRule(ValueValidator rule, Object passes, Object fails) {
        assertTrue(rule.isValueValid(passes));
        assertFalse(rule.isValueValid(fails));
    }
}
