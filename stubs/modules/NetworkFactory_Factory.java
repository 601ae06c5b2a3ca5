// Stand-in for the not-served UI library's factory of the module's networkFactory.
package modules;

public class NetworkFactory_Factory extends core.Factory<NetworkFactory> {
    public NetworkFactory_Factory(ActivityModule m) {
        super(() -> m.networkFactory);
    }
}
