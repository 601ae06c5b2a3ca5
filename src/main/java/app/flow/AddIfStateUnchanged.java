/*
 * A conditional add for a LockFreeLinkedList: the node goes in only if the mutex's state is still
 * the object read before the add, so a change made in between by another thread makes the insert
 * fail instead.
 */
package app.flow;

import lockfree.LockFreeLinkedList;
import lockfree.LockFreeLinkedListNode;

public final class AddIfStateUnchanged extends LockFreeLinkedListNode.CondAddOp {
    public final MutexImpl mutex;
    public final Object expectedState;

    public AddIfStateUnchanged(LockFreeLinkedListNode node, MutexImpl mutex, Object expectedState) {
        super(node);
        this.mutex = mutex;
        this.expectedState = expectedState;
    }

    /**
     * The comparison is by reference, so an equal but distinct state object fails.
     */
    @Override
    public Object prepare(Object affected) {
        // Succeeds only while the mutex's state is still the expected one
        return this.mutex._state == this.expectedState ? null : LockFreeLinkedList.CONDITION_FALSE;
    }
}
