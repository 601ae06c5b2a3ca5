package app.flow;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import i4.r10;
import kotlin.Unit;
import org.junit.Test;
import pa.g;

public class MutexNodesTest {

    @Test
    public void unlockOnCancelReleasesWithItsOwner() {
        Object owner = new Object();
        c_2 mutex = new c_2();
        mutex._state = new Empty(owner);
        assertSame(Unit.INSTANCE, new d_2(mutex, owner).invoke(new RuntimeException("cancelled")));
        assertSame(c_2.UNLOCKED, ((Empty) mutex._state).a);

        mutex._state = new Empty(owner);
        assertThrows(IllegalStateException.class, () -> new d_2(mutex, new Object()).invoke(null));
        assertSame(owner, ((Empty) mutex._state).a);
        assertThrows(IllegalStateException.class, () -> new d_2(new c_2(), null).invoke(null));
    }

    @Test
    public void conditionalAddOnlyInExpectedState() {
        c_2 mutex = new c_2();
        Object expected = mutex._state;
        e_2 op = new e_2(new g(), mutex, expected);
        assertNull(op.c(new g()));
        mutex._state = new Empty(expected);
        assertSame(r10.g, op.c(new g()));
    }
}
