// Stand-in for the not-served UI library's factory of the module's executor.
package modules;

public class Executor_Factory extends core.Factory<java.util.concurrent.ExecutorService> {
    public Executor_Factory(AppModule m) {
        super(() -> m.executor);
    }
}
