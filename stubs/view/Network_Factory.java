// Stand-in for the not-served UI library's factory of Network.
package view;

public class Network_Factory extends core.Factory<Network> {
    public Network_Factory(javax.inject.Provider... p) {
        super(Network::new, (Object[]) p);
    }
}
