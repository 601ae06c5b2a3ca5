// Stand-in for the not-served UI library's shared factory: 0 gives the module's isMuted, 1 builds Scheduler.
package modules;

public class SchedulerOrMuted_Factory extends core.Factory {
    public SchedulerOrMuted_Factory(Object a, int k) {
        super(k > 0 ? events.Scheduler::new : () -> ((ActivityModule) a).isMuted, a);
    }
}
