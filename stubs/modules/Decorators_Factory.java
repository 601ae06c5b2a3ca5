// Stand-in for the not-served UI library's factory of the module's decorators.
package modules;

public class Decorators_Factory extends core.Factory<java.util.List<? extends adapter.Decorator>> {
    public Decorators_Factory(ActivityModule m) {
        super(() -> m.decorators);
    }
}
