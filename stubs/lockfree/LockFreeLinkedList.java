// Stand-in for kotlinx.coroutines' internal CONDITION_FALSE marker (<= 1.6; gone from the current release).
package lockfree;

public final class LockFreeLinkedList {
    /** Returned by a conditional add whose condition no longer holds. */
    public static final Object CONDITION_FALSE = new Object() {
        @Override
        public String toString() {
            return "CONDITION_FALSE";
        }
    };

    private LockFreeLinkedList() {
    }
}
