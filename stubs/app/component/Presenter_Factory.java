// Stand-in for the not-served UI library's factory of Presenter.
package app.component;

class Presenter_Factory extends core.Factory<fragment.Presenter> {
    Presenter_Factory(javax.inject.Provider... p) {
        super(fragment.Presenter::new, (Object[]) p);
    }
}
