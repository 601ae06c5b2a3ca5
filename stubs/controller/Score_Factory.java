// Stand-in for the not-served UI library's factory of Score.
package controller;

public class Score_Factory extends core.Factory<Score> {
    public Score_Factory(javax.inject.Provider... p) {
        super(Score::new, (Object[]) p);
    }
}
