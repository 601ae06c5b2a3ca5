// Stand-in for the not-served UI library's factory of MenuItem.
package controller;

public class MenuItem_Factory extends core.Factory<MenuItem> {
    public MenuItem_Factory(javax.inject.Provider... p) {
        super(MenuItem::new, (Object[]) p);
    }
}
