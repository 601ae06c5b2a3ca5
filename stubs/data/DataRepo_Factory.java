// Stand-in for the not-served UI library's factory of DataRepo, one shared instance.
package data;

public class DataRepo_Factory extends core.Factory<DataRepo> {
    public interface InstanceHolder {
        DataRepo_Factory INSTANCE = new DataRepo_Factory();
    }

    DataRepo_Factory() {
        super(DataRepo::new);
    }
}
