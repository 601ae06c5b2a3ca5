// Stand-in for the not-served UI library's factory of Reward.
package controller;

public class Reward_Factory extends core.Factory<Reward> {
    public Reward_Factory(javax.inject.Provider... p) {
        super(Reward::new, (Object[]) p);
    }
}
