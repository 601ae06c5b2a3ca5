// Stand-in for the not-served UI library's factory of LayoutStore.
package cursor;

public class LayoutStore_Factory extends core.Factory<LayoutStore> {
    public LayoutStore_Factory(javax.inject.Provider... p) {
        super(LayoutStore::new, (Object[]) p);
    }
}
