/*
 * Exercises two mutex helper nodes by setting the mutex's _state directly to an Empty that holds
 * an owner.
 */
package app.flow;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import kotlin.Unit;
import lockfree.LockFreeLinkedList;
import lockfree.LockFreeLinkedListNode;
import org.junit.Test;

public class MutexNodesTest {

    @Test
    public void unlockOnCancelReleasesWithItsOwner() {
        Object owner = new Object();
        MutexImpl mutex = new MutexImpl();
        mutex._state = new Empty(owner);
        assertSame(Unit.INSTANCE, new UnlockOnCancellation(mutex, owner).invoke(new RuntimeException("cancelled")));
        // Cancelling with the matching owner leaves an Empty whose locked field is the UNLOCKED
        // marker.
        assertSame(MutexImpl.UNLOCKED, ((Empty) mutex._state).locked);

        mutex._state = new Empty(owner);
        // A different owner throws IllegalStateException and leaves the original owner in place.
        // Unlocking a new, unlocked mutex also throws.
        assertThrows(IllegalStateException.class, () -> new UnlockOnCancellation(mutex, new Object()).invoke(null));
        assertSame(owner, ((Empty) mutex._state).locked);
        assertThrows(IllegalStateException.class, () -> new UnlockOnCancellation(new MutexImpl(), null).invoke(null));
    }

    @Test
    public void conditionalAddOnlyInExpectedState() {
        MutexImpl mutex = new MutexImpl();
        // `expected` is the exact initial state object. prepare returns null while _state is still
        // that object, and CONDITION_FALSE once it is replaced, even by an Empty that wraps it.
        Object expected = mutex._state;
        AddIfStateUnchanged op = new AddIfStateUnchanged(new LockFreeLinkedListNode(), mutex, expected);
        assertNull(op.prepare(new LockFreeLinkedListNode()));
        mutex._state = new Empty(expected);
        assertSame(LockFreeLinkedList.CONDITION_FALSE, op.prepare(new LockFreeLinkedListNode()));
    }
}
