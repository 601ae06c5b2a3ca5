// Stand-in for the not-served UI library's factory of Layout.
package controller;

public class Layout_Factory extends core.Factory<Layout> {
    public Layout_Factory(javax.inject.Provider... p) {
        super(Layout::new, (Object[]) p);
    }
}
