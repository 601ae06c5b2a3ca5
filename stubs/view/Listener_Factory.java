// Stand-in for the not-served UI library's factory of Listener.
package view;

public class Listener_Factory extends core.Factory<Listener> {
    public Listener_Factory(javax.inject.Provider... p) {
        super(Listener::new, (Object[]) p);
    }
}
