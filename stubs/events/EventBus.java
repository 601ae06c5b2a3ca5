// Stand-in for the not-served UI library's EventBus, built from its providers.
package events;

public class EventBus extends core.Built {
    public static class Session {
    }
}
