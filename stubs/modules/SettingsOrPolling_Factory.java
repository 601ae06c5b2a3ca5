// Stand-in for the not-served UI library's shared factory: 0 gives the module's settings, 1 builds Polling.
package modules;

public class SettingsOrPolling_Factory extends core.Factory {
    public SettingsOrPolling_Factory(Object a, int k) {
        super(k > 0 ? view.Polling::new : () -> ((AppModule) a).settings, a);
    }
}
