// Stand-in for the not-served UI library's factory of the module's flag.
package modules;

public class Flag_Factory extends core.Factory<Boolean> {
    public Flag_Factory(ActivityModule m) {
        super(() -> m.flag);
    }
}
