// Stand-in for the not-served UI library's factory of Tracker.
package controller;

public class Tracker_Factory extends core.Factory<Tracker> {
    public Tracker_Factory(javax.inject.Provider... p) {
        super(Tracker::new, (Object[]) p);
    }
}
