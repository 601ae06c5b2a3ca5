// Stand-in for kotlinx.coroutines' internal LockFreeLinkedListNode and its CondAddOp (<= 1.6; gone from the current release).
package pa;

public class g {

    /** Adds newNode only if prepare (c) returns null; otherwise c returns the failure marker. */
    public abstract static class a_2 {
        public final g newNode;

        public a_2(g newNode) {
            this.newNode = newNode;
        }

        public abstract Object c(Object affected);
    }
}
