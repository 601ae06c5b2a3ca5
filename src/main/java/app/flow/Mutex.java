/*
 * Owner-keyed locking, with lock in the continuation-passing shape of a Kotlin suspend function.
 */
package app.flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface Mutex {
    void unlock(Object owner);

    Object lock(Object owner, Continuation<? super Unit> continuation);
}
