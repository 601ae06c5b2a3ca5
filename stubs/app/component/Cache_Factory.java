// Stand-in for the not-served UI library's factory of Cache.
package app.component;

class Cache_Factory extends core.Factory<network.Cache> {
    Cache_Factory(javax.inject.Provider... p) {
        super(network.Cache::new, (Object[]) p);
    }
}
