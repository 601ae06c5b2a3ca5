// Stand-in for the not-served UI library's factory of FragmentScheduler, one shared instance.
package view;

public class FragmentScheduler_Factory extends core.Factory<FragmentScheduler> {
    public interface InstanceHolder {
        FragmentScheduler_Factory INSTANCE = new FragmentScheduler_Factory();
    }

    FragmentScheduler_Factory() {
        super(FragmentScheduler::new);
    }
}
