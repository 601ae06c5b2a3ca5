// Stand-in for kotlinx.coroutines' internal CompletedExceptionally (a completion state that failed).
package state;

public class FailedState {
    public final Throwable cause;
    public final boolean handled;

    /** Bit 2 of mask gives handled its default, false. */
    public FailedState(Throwable cause, boolean handled, int mask) {
        this.cause = cause;
        this.handled = (mask & 2) == 0 && handled;
    }

    @Override
    public String toString() {
        return "FailedState[" + cause + "]";
    }
}
