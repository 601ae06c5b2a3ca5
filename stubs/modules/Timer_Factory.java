// Stand-in for the not-served UI library's factory of the module's timer.
package modules;

public class Timer_Factory extends core.Factory<time.Clock> {
    public Timer_Factory(ActivityModule m) {
        super(() -> m.timer);
    }
}
