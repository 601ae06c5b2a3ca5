// Stand-in for kotlinx.coroutines' internal LockFreeLinkedListNode and its CondAddOp (<= 1.6; gone from the current release).
package lockfree;

public class LockFreeLinkedListNode {

    /** Adds newNode only if prepare returns null; otherwise prepare returns the failure marker. */
    public abstract static class CondAddOp {
        public final LockFreeLinkedListNode newNode;

        public CondAddOp(LockFreeLinkedListNode newNode) {
            this.newNode = newNode;
        }

        public abstract Object prepare(Object affected);
    }
}
