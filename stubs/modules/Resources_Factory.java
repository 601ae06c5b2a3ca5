// Stand-in for the not-served UI library's factory of the module's resources.
package modules;

public class Resources_Factory extends core.Factory<Resources> {
    public Resources_Factory(ActivityModule m) {
        super(() -> m.resources);
    }
}
