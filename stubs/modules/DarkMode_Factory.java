// Stand-in for the not-served UI library's factory of the module's darkMode.
package modules;

public class DarkMode_Factory extends core.Factory<Boolean> {
    public DarkMode_Factory(ActivityModule m) {
        super(() -> m.darkMode);
    }
}
