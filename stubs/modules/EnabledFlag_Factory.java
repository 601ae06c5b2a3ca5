// Stand-in for the not-served UI library's factory of the module's enabledFlag.
package modules;

public class EnabledFlag_Factory extends core.Factory<Boolean> {
    public EnabledFlag_Factory(ActivityModule m) {
        super(() -> m.enabledFlag);
    }
}
