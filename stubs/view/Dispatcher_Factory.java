// Stand-in for the not-served UI library's factory of Dispatcher.
package view;

public class Dispatcher_Factory extends core.Factory<Dispatcher> {
    public Dispatcher_Factory(javax.inject.Provider... p) {
        super(Dispatcher::new, (Object[]) p);
    }
}
