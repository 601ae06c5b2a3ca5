/*
 * Checks that MemoryStateStore keeps one value per card and key, plus a separate root state per
 * card. Unknown lookups give null and a second put replaces the value.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MemoryStateStoreTest {
    @Test
    public void statesAreKeptPerCardAndKeyApartFromRootStates() {
        StateStore store = new MemoryStateStore();
        store.putState("card", "tab", "2");
        store.putState("card", "scroll", "40");
        store.putState("other", "tab", "5");
        // Root states live apart from keyed states, so "other" has a keyed value but no root.
        store.putRootState("card", "root");
        assertEquals("2", store.getState("card", "tab"));
        assertEquals("40", store.getState("card", "scroll"));
        assertEquals("5", store.getState("other", "tab"));
        assertNull(store.getState("card", "missing"));
        assertEquals("root", store.getRootState("card"));
        assertNull(store.getRootState("other"));
        store.putState("card", "tab", "3");
        assertEquals("3", store.getState("card", "tab"));
    }

    /**
     * Storing a null root state throws, while reading a missing root returns null.
     */
    @Test(expected = NullPointerException.class)
    public void rootStateRejectsNull() {
        new MemoryStateStore().putRootState("card", null);
    }
}
