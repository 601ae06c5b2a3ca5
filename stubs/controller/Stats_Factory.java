// Stand-in for the not-served UI library's factory of Stats.
package controller;

public class Stats_Factory extends core.Factory<Stats> {
    public Stats_Factory(javax.inject.Provider... p) {
        super(Stats::new, (Object[]) p);
    }
}
