// Stand-in for the not-served UI library's factory of TrackerFactory, one shared instance.
package drawer;

public class TrackerFactory_Factory extends core.Factory<TrackerFactory> {
    public interface InstanceHolder {
        TrackerFactory_Factory INSTANCE = new TrackerFactory_Factory();
    }

    TrackerFactory_Factory() {
        super(TrackerFactory::new);
    }
}
