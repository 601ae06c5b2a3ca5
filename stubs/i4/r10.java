// Stand-in for kotlinx.coroutines' internal CONDITION_FALSE marker (<= 1.6), which R8 merged into this holder.
package i4;

public final class r10 {
    /** Returned by a conditional add whose condition no longer holds. */
    public static final Object g = new Object() {
        @Override
        public String toString() {
            return "CONDITION_FALSE";
        }
    };

    private r10() {
    }
}
