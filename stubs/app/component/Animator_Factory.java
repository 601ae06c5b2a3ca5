// Stand-in for the not-served UI library's factory of Animator.
package app.component;

class Animator_Factory extends core.Factory<animation.Animator> {
    Animator_Factory(javax.inject.Provider... p) {
        super(animation.Animator::new, (Object[]) p);
    }
}
