/*
 * Keeps the whole lock state in one volatile reference changed only by compare-and-set, so readers
 * see either the old or the new state. unlock checks the current holder and retries until its swap
 * back to the shared unlocked state succeeds.
 */
package app.flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The mutex: its state is an Empty holding the owner while locked, or UNLOCKED while free.
 */
public final class MutexImpl {
    static final Object UNLOCKED = new Object();
    static final Empty EMPTY_UNLOCKED = new Empty(UNLOCKED);

    /**
     * The updater works only on a volatile field of exactly this name, so renaming _state or
     * dropping volatile makes class initialisation throw.
     */
    private static final AtomicReferenceFieldUpdater<MutexImpl, Object> STATE =
        AtomicReferenceFieldUpdater.newUpdater(MutexImpl.class, Object.class, "_state");

    public volatile Object _state = EMPTY_UNLOCKED;

    /**
     * Unlocks the mutex held by the owner (any holder when the owner is null).
     */
    public void unlock(Object owner) {
        while (true) {
            Object state = this._state;
            if (!(state instanceof Empty)) {
                throw new IllegalStateException("Illegal state " + state);
            }
            Object locked = ((Empty) state).locked;
            if (owner == null) {
                if (locked == UNLOCKED) {
                    throw new IllegalStateException("Mutex is not locked");
                }
            } else if (locked != owner) {
                throw new IllegalStateException("Mutex is locked by " + locked + " but expected " + owner);
            }
            // A failed swap means another thread changed the state after it was read, so the
            // checks run again on the fresh state.
            if (STATE.compareAndSet(this, state, EMPTY_UNLOCKED)) {
                return;
            }
        }
    }
}
