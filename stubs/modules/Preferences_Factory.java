// Stand-in for the not-served UI library's factory of the module's preferences.
package modules;

public class Preferences_Factory extends core.Factory<Preferences> {
    public Preferences_Factory(ActivityModule m) {
        super(() -> m.preferences);
    }
}
