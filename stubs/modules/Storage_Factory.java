// Stand-in for the not-served UI library's factory of the module's storage.
package modules;

public class Storage_Factory extends core.Factory<analytics.Storage> {
    public Storage_Factory(AppModule m) {
        super(() -> m.storage);
    }
}
