// Stand-in for the not-served UI library's factory of FragmentDispatcher, one shared instance.
package view;

public class FragmentDispatcher_Factory extends core.Factory<FragmentDispatcher> {
    public interface InstanceHolder {
        FragmentDispatcher_Factory INSTANCE = new FragmentDispatcher_Factory();
    }

    FragmentDispatcher_Factory() {
        super(FragmentDispatcher::new);
    }
}
