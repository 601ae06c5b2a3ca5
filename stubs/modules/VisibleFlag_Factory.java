// Stand-in for the not-served UI library's factory of the module's visibleFlag.
package modules;

public class VisibleFlag_Factory extends core.Factory<Boolean> {
    public VisibleFlag_Factory(ActivityModule m) {
        super(() -> m.visibleFlag);
    }
}
