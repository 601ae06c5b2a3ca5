// Stand-in for the not-served UI library's factory of Drawer.
package drawer;

public class Drawer_Factory extends core.Factory<Drawer> {
    public Drawer_Factory(javax.inject.Provider... p) {
        super(Drawer::new, (Object[]) p);
    }
}
