// Stand-in for the not-served UI library's factory of the module's clock.
package modules;

public class Clock_Factory extends core.Factory<time.Clock> {
    public Clock_Factory(ActivityModule m) {
        super(() -> m.clock);
    }
}
