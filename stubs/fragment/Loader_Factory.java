// Stand-in for the not-served UI library's factory of Loader.
package fragment;

public class Loader_Factory extends core.Factory<Loader> {
    public Loader_Factory(javax.inject.Provider... p) {
        super(Loader::new, (Object[]) p);
    }
}
