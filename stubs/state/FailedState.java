// Stand-in for kotlinx.coroutines' internal CompletedExceptionally (a completion state that failed).
package state;

public class FailedState {
    public final Throwable cause;

    public FailedState(Throwable cause, boolean handled, int mask) {
        this.cause = cause;
    }
}
