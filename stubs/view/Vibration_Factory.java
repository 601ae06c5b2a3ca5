// Stand-in for the not-served UI library's factory of Vibration.
package view;

public class Vibration_Factory extends core.Factory<Vibration> {
    public Vibration_Factory(javax.inject.Provider... p) {
        super(Vibration::new, (Object[]) p);
    }
}
