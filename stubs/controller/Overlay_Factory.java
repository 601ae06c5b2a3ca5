// Stand-in for the not-served UI library's factory of Overlay.
package controller;

public class Overlay_Factory extends core.Factory<Overlay> {
    public Overlay_Factory(javax.inject.Provider... p) {
        super(Overlay::new, (Object[]) p);
    }
}
