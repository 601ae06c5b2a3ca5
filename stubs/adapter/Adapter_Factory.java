// Stand-in for the not-served UI library's factory of Adapter.
package adapter;

public class Adapter_Factory extends core.Factory<Adapter> {
    public Adapter_Factory(javax.inject.Provider... p) {
        super(Adapter::new, (Object[]) p);
    }
}
