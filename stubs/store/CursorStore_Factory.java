// Stand-in for the not-served UI library's factory of CursorStore.
package store;

public class CursorStore_Factory extends core.Factory<CursorStore> {
    public CursorStore_Factory(javax.inject.Provider... p) {
        super(CursorStore::new, (Object[]) p);
    }
}
