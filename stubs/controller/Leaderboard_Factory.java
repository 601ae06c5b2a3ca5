// Stand-in for the not-served UI library's factory of Leaderboard.
package controller;

public class Leaderboard_Factory extends core.Factory<Leaderboard> {
    public Leaderboard_Factory(javax.inject.Provider... p) {
        super(Leaderboard::new, (Object[]) p);
    }
}
