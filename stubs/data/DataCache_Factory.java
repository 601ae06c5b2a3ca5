// Stand-in for the not-served UI library's factory of DataCache.
package data;

public class DataCache_Factory extends core.Factory<DataCache> {
    public DataCache_Factory(javax.inject.Provider... p) {
        super(DataCache::new, (Object[]) p);
    }
}
