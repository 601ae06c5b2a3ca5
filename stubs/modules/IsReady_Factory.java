// Stand-in for the not-served UI library's factory of the module's isReady.
package modules;

public class IsReady_Factory extends core.Factory<Boolean> {
    public IsReady_Factory(ActivityModule m) {
        super(() -> m.isReady);
    }
}
