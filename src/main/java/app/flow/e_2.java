package app.flow;

import i4.r10;

import pa.g;

public final class e_2 extends g.a_2 {
    public final c_2 d;
    public final Object e;

    public e_2(g node, c_2 target, Object expectedState) {
        super(node);
        this.d = target;
        this.e = expectedState;
    }

    /**
     * The comparison is by reference, so an equal but distinct state object fails.
     */
    @Override
    public Object c(Object node) {
        // Succeeds only while the target's state is still the expected one
        return this.d._state == this.e ? null : r10.g;
    }
}
