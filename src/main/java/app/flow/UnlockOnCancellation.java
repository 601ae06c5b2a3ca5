/*
 * A one-argument function object that releases a mutex for an owner fixed at construction and
 * returns Unit.
 */
package app.flow;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class UnlockOnCancellation extends Lambda implements Function1 {
    public final MutexImpl mutex;
    public final Object owner;

    /**
     * Both fields are fixed at construction, so every invocation unlocks for the same owner.
     */
    public UnlockOnCancellation(MutexImpl mutex, Object owner) {
        // Lambda takes the arity, which is 1 to match Function1.
        super(1);
        this.mutex = mutex;
        this.owner = owner;
    }

    /**
     * Calling it twice throws from unlock, since after the first call the mutex is free and no
     * longer held by this owner.
     */
    @Override
    public Object invoke(Object cause) {
        // Unlock for the captured owner, whatever the cause
        this.mutex.unlock(this.owner);
        return Unit.INSTANCE;
    }
}
