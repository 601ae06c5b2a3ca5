// Stand-in for the not-served UI library's factory of Step.
package controller;

public class Step_Factory extends core.Factory<Step> {
    public Step_Factory(javax.inject.Provider... p) {
        super(Step::new, (Object[]) p);
    }
}
