// Stand-in for the not-served UI library's factory of Observer.
package fragment;

public class Observer_Factory extends core.Factory<Observer> {
    public Observer_Factory(javax.inject.Provider... p) {
        super(Observer::new, (Object[]) p);
    }
}
