// Stand-in for the not-served UI library's factory of IoDispatcher, one shared instance.
package view;

public class IoDispatcher_Factory extends core.Factory<IoDispatcher> {
    public interface InstanceHolder {
        IoDispatcher_Factory INSTANCE = new IoDispatcher_Factory();
    }

    IoDispatcher_Factory() {
        super(IoDispatcher::new);
    }
}
