// Stand-in for the not-served UI library's factory of the module's feature.
package modules;

public class Feature_Factory extends core.Factory<Boolean> {
    public Feature_Factory(ActivityModule m) {
        super(() -> m.feature);
    }
}
