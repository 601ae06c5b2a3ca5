// Stand-in for the not-served UI library's activity module: the values its factories ask for.
package modules;

public class ActivityModule {
    public boolean darkMode;
    public boolean flag;
    public boolean feature;
    public events.EventBus.Session session;
    public Preferences preferences;
    public Resources resources;
    public ViewModel viewModel;
    public State state;
    public boolean enabledFlag;
    public boolean visibleFlag;
    public java.util.List<? extends adapter.Decorator> decorators;
    public boolean isDebug;
    public boolean isTest;
    public boolean isPremium;
    public time.Clock clock;
    public time.Clock timer;
    public Camera camera;
    public NetworkFactory networkFactory;
    public boolean isLoaded;
    public boolean isReady;
    public boolean isMuted;
    public navigation.Navigator navigator;
    public BlockedList blockedList;
    public app.state.StateStore stateStore;
}
