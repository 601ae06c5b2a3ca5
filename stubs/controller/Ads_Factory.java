// Stand-in for the not-served UI library's factory of Ads.
package controller;

public class Ads_Factory extends core.Factory<Ads> {
    public Ads_Factory(javax.inject.Provider... p) {
        super(Ads::new, (Object[]) p);
    }
}
