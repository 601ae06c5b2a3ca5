// Stand-in for the not-served UI library's factory of Router.
package view;

public class Router_Factory extends core.Factory<Router> {
    public Router_Factory(javax.inject.Provider... p) {
        super(Router::new, (Object[]) p);
    }
}
