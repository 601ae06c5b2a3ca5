// Stand-in for the not-served UI library's factory of Fetcher.
package fragment;

public class Fetcher_Factory extends core.Factory<Fetcher> {
    public Fetcher_Factory(javax.inject.Provider... p) {
        super(Fetcher::new, (Object[]) p);
    }
}
