// Stand-in for the not-served UI library's factory of the module's session.
package modules;

public class Session_Factory extends core.Factory<events.EventBus.Session> {
    public Session_Factory(ActivityModule m) {
        super(() -> m.session);
    }
}
