// Stand-in for the not-served UI library's factory of the module's isDebug.
package modules;

public class IsDebug_Factory extends core.Factory<Boolean> {
    public IsDebug_Factory(ActivityModule m) {
        super(() -> m.isDebug);
    }
}
