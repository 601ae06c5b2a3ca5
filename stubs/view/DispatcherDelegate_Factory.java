// Stand-in for the not-served UI library's factory of DispatcherDelegate, one shared instance.
package view;

public class DispatcherDelegate_Factory extends core.Factory<core.Built> {
    public interface InstanceHolder {
        DispatcherDelegate_Factory INSTANCE = new DispatcherDelegate_Factory();
    }

    DispatcherDelegate_Factory() {
        super(core.Built::new);
    }
}
