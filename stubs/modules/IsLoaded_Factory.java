// Stand-in for the not-served UI library's factory of the module's isLoaded.
package modules;

public class IsLoaded_Factory extends core.Factory<Boolean> {
    public IsLoaded_Factory(ActivityModule m) {
        super(() -> m.isLoaded);
    }
}
