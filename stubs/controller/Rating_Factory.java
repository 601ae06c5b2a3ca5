// Stand-in for the not-served UI library's factory of Rating.
package controller;

public class Rating_Factory extends core.Factory<Rating> {
    public Rating_Factory(javax.inject.Provider... p) {
        super(Rating::new, (Object[]) p);
    }
}
