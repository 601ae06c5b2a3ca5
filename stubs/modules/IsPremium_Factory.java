// Stand-in for the not-served UI library's factory of the module's isPremium.
package modules;

public class IsPremium_Factory extends core.Factory<Boolean> {
    public IsPremium_Factory(ActivityModule m) {
        super(() -> m.isPremium);
    }
}
