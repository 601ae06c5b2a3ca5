// Stand-in for the not-served UI library's app module: the values its factories ask for.
package modules;

public class AppModule {
    public analytics.Analytics analytics;
    public java.util.concurrent.ExecutorService executor;
    public analytics.Storage storage;
    public core.Settings settings;
    public network.Config config;
}
