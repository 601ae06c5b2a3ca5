// Stand-in for the not-served UI library's factory of EventBus.
package app.component;

class EventBus_Factory extends core.Factory<events.EventBus> {
    EventBus_Factory(javax.inject.Provider... p) {
        super(events.EventBus::new, (Object[]) p);
    }
}
