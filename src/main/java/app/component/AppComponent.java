/*
 * Builds the app's object graph in three nested layers: an app-level component with process-wide
 * providers, an activity subcomponent that also draws on the app's providers, and a fragment
 * subcomponent that draws on the activity's. Each constructor creates providers in dependency
 * order and stores each one in a field before later factories capture it. Most providers are
 * wrapped in DoubleCheck, so one instance is built lazily on first get() and reused for that
 * component's lifetime; unwrapped providers go back to their factory on every get(). Two
 * activity-level cycles are broken with DelegateFactory placeholders that are filled at the end of
 * the activity constructor.
 */
package app.component;

import android.content.Context;
import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import adapter.Adapter;
import adapter.Adapter_Factory;
import adapter.Decorator;

import analytics.Analytics;
import analytics.Storage;

import animation.Animator;

import app.state.StateStore;

import chart.Chart;
import chart.Chart_Factory;

import content.FragmentContext;
import content.FragmentContext_Factory;

import controller.Ads;
import controller.Ads_Factory;
import controller.Dialog;
import controller.Layout;
import controller.Layout_Factory;
import controller.Leaderboard;
import controller.Leaderboard_Factory;
import controller.Menu;
import controller.MenuItem;
import controller.MenuItem_Factory;
import controller.Overlay;
import controller.Overlay_Factory;
import controller.Rating;
import controller.Rating_Factory;
import controller.Reward;
import controller.Reward_Factory;
import controller.Room;
import controller.Room_Factory;
import controller.Score;
import controller.Score_Factory;
import controller.Stats;
import controller.Stats_Factory;
import controller.Step;
import controller.Step_Factory;
import controller.Toolbar;
import controller.Tracker;
import controller.Tracker_Factory;
import controller.Tutorial;

import core.Logger;
import core.Settings;

import cursor.Cursor;
import cursor.CursorView;
import cursor.CursorView_Factory;
import cursor.Cursor_Factory;
import cursor.LayoutStore;
import cursor.LayoutStore_Factory;

import data.DataCache;
import data.DataCache_Factory;
import data.DataRepo;
import data.DataRepo_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import drawer.Drawer;
import drawer.Drawer_Factory;
import drawer.TrackerFactory;
import drawer.TrackerFactory_Factory;

import events.EventBus;
import events.Repository;
import events.Scheduler;

import fragment.Fetcher;
import fragment.Fetcher_Factory;
import fragment.Loader;
import fragment.Loader_Factory;
import fragment.Observer;
import fragment.Observer_Factory;
import fragment.Presenter;

import javax.inject.Provider;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import logo.Logo;

import modules.ActivityModule;
import modules.Analytics_Factory;
import modules.AppModule;
import modules.BlockedList;
import modules.BlockedListOrMenu_Factory;
import modules.Camera;
import modules.Camera_Factory;
import modules.Clock_Factory;
import modules.ConfigOrGame_Factory;
import modules.DarkMode_Factory;
import modules.DataModule;
import modules.Decorators_Factory;
import modules.EnabledFlag_Factory;
import modules.Executor_Factory;
import modules.Feature_Factory;
import modules.Flag_Factory;
import modules.IsDebug_Factory;
import modules.IsLoaded_Factory;
import modules.IsPremium_Factory;
import modules.IsReady_Factory;
import modules.IsTest_Factory;
import modules.NavigatorOrTutorial_Factory;
import modules.NetworkFactory;
import modules.NetworkFactory_Factory;
import modules.Preferences;
import modules.Preferences_Factory;
import modules.Resources;
import modules.Resources_Factory;
import modules.SchedulerOrMuted_Factory;
import modules.Session_Factory;
import modules.SettingsOrPolling_Factory;
import modules.State;
import modules.StateStoreOrDialog_Factory;
import modules.State_Factory;
import modules.Storage_Factory;
import modules.Timer_Factory;
import modules.ViewModel;
import modules.ViewModel_Factory;
import modules.VisibleFlag_Factory;

import navigation.Navigator;

import network.Cache;
import network.Config;
import network.HttpClient;
import network.HttpClient_Factory;

import screen.Screen;
import screen.Screen_Factory;

import shop.Shop;
import shop.Shop_Factory;

import store.CursorStore;
import store.CursorStore_Factory;

import theme.Button;
import theme.Button_Factory;
import theme.Theme;
import theme.Theme_Factory;

import time.Clock;

import view.Banner;
import view.Banner_Factory;
import view.Dispatcher;
import view.DispatcherDelegate_Factory;
import view.Dispatcher_Factory;
import view.FragmentClient;
import view.FragmentClient_Factory;
import view.FragmentDispatcher;
import view.FragmentDispatcher_Factory;
import view.FragmentModule;
import view.FragmentScheduler;
import view.FragmentScheduler_Factory;
import view.Game;
import view.IoDispatcher;
import view.IoDispatcher_Factory;
import view.Listener;
import view.Listener_Factory;
import view.Network;
import view.Network_Factory;
import view.Polling;
import view.Router;
import view.Router_Factory;
import view.Scene;
import view.Scene_Factory;
import view.Sound;
import view.Sound_Factory;
import view.Vibration;
import view.Vibration_Factory;

/**
 * Root of the graph. Its provider fields are public so the activity graph can read them through
 * parent, as it does with the scheduler, logger, executor, config, analytics and HTTP client
 * providers.
 */
public final class AppComponent implements AppComponentApi {

    public final AppComponent self = this;
    public final AppModule module;

    /**
     * Always yields the Context passed to the constructor, because InstanceFactory wraps one fixed
     * value and needs no DoubleCheck.
     */
    public Provider<Context> contextProvider;
    public Provider<Settings> settingsProvider;
    public Provider<Logger> loggerProvider;
    public Provider<Analytics> analyticsProvider;
    public Provider<Config> configProvider;
    public Provider<HttpClient> httpClientProvider;
    public Provider<ExecutorService> executorProvider;
    public Provider<Cache> cacheProvider;
    public Provider<Storage> storageProvider;
    public Provider<Scheduler> schedulerProvider;

    /**
     * Throws NullPointerException before building anything if context is null. Order matters: each
     * factory captures the provider fields as they stand when it is constructed, so moving a line
     * above the provider it reads would hand that factory a null.
     */
    public AppComponent(AppModule module, Context context, Builder builder) {
        this.module = module;
        Objects.requireNonNull(context, "instance cannot be null");
        this.contextProvider = InstanceFactory.create(context);
        // Unscoped, so each settingsProvider.get() runs the factory again. The same factory class
        // is built with index 1 for the activity's pollingProvider, and that index is the only
        // thing telling the two uses apart.
        this.settingsProvider = new SettingsOrPolling_Factory(module, 0);
        Provider logger = new Logger_Factory(contextProvider, settingsProvider);
        // Scoped: the first get() builds the Logger from the context and settings, and every later
        // get(), including those made by each activity's Tracker, returns that one instance.
        this.loggerProvider = DoubleCheck.provider(logger);
        Provider analytics = new Analytics_Factory(module);
        this.analyticsProvider = DoubleCheck.provider(analytics);
        this.configProvider = new ConfigOrGame_Factory(module, 0);
        // INSTANCE is a shared factory with no inputs; the DoubleCheck wrapper still makes this
        // component hold exactly one HttpClient.
        Provider httpClient = HttpClient_Factory.InstanceHolder.INSTANCE;
        this.httpClientProvider = DoubleCheck.provider(httpClient);
        this.executorProvider = new Executor_Factory(module);
        // Cache needs the four providers assigned above. Config and executor are unscoped, so
        // Cache gets whatever those factories hand out when it is first built.
        Provider cache = new Cache_Factory(configProvider, analyticsProvider, httpClientProvider, executorProvider);
        this.cacheProvider = DoubleCheck.provider(cache);
        Provider storage = new Storage_Factory(module);
        this.storageProvider = DoubleCheck.provider(storage);
        // Scheduler takes the scoped storageProvider, so it works with the single Storage of this
        // component. Index 1 separates this use from the activity's isMutedProvider, which builds
        // the same factory class with index 0.
        Provider scheduler = new SchedulerOrMuted_Factory(storageProvider, 1);
        this.schedulerProvider = DoubleCheck.provider(scheduler);
    }

    /**
     * Activity-level graph. It reaches app-level objects through parent, so those stay shared
     * across activity graphs, while everything wrapped here lives only as long as this instance.
     */
    public static final class ActivitySubcomponent implements ActivitySubcomponentApi {

        public final ActivitySubcomponent self = this;
        public final AppComponent parent;
        public final ActivityModule activityModule;
        public final DataModule dataModule;

        public Provider<ContextThemeWrapper> themeWrapperProvider;
        public Provider<Integer> themeResIdProvider;

        public Provider<Boolean> darkModeProvider;
        public Provider<Context> activityContextProvider;

        public Provider<Boolean> flagProvider;
        public Provider<Boolean> featureProvider;
        public Provider<EventBus.Session> sessionProvider;
        public Provider<EventBus> eventBusProvider;
        public Provider<Repository> repositoryProvider;

        public Provider<IoDispatcher> ioDispatcherProvider;
        public Provider<Network> networkProvider;
        public Provider<Navigator> navigatorProvider;
        public Provider<Listener> listenerProvider;
        public Provider<Preferences> preferencesProvider;
        public Provider<Resources> resourcesProvider;
        public Provider<ViewModel> viewModelProvider;
        public Provider<State> stateProvider;

        public Provider<Boolean> enabledFlag;
        public Provider<Boolean> visibleFlag;
        public Provider<Tracker> trackerProvider;
        public Provider<Router> routerProvider;
        public Provider<Dispatcher> dispatcherProvider;

        public Provider<Polling> pollingProvider;
        public Provider<BlockedList> blockedListProvider;
        public Provider<List<? extends Decorator>> decoratorsProvider;
        public Provider<Scene> sceneProvider;
        public Provider<Screen> screenProvider;
        public Provider<Adapter> adapterProvider;

        public Provider<Boolean> isDebugProvider;
        public Provider<Boolean> isTestProvider;
        public Provider<Boolean> isPremiumProvider;
        public Provider<Step> stepProvider;
        public Provider<Menu> menuProvider;
        public Provider<Game> gameProvider;
        public Provider<Room> roomProvider;

        public Provider<Clock> clockProvider;
        public Provider<Clock> timerProvider;
        public Provider<Sound> soundProvider;
        public Provider<Boolean> isMutedProvider;
        public Provider<Stats> statsProvider;

        public Provider<Theme> themeProvider;
        public Provider<Button> buttonProvider;
        public Provider<Banner> bannerProvider;
        public Provider<DataRepo> dataRepoProvider;
        public Provider<Score> scoreProvider;
        public Provider<Tutorial> tutorialProvider;
        public Provider<Camera> cameraProvider;
        public Provider<Vibration> vibrationProvider;
        public Provider<Leaderboard> leaderboardProvider;
        public Provider<MenuItem> menuItemProvider;
        public Provider<Reward> rewardProvider;
        public Provider<Shop> shopProvider;
        public Provider<Rating> ratingProvider;
        public Provider<Logo> logoProvider;
        public Provider<Chart> chartProvider;

        public Provider<StateStore> stateStoreProvider;
        public Provider<TrackerFactory> trackerFactoryProvider;
        public Provider<Ads> adsProvider;
        public Provider<NetworkFactory> networkFactoryProvider;
        public Provider<Overlay> overlayProvider;
        public Provider<Dialog> dialogProvider;
        public Provider<Cursor> cursorProvider;
        public Provider<CursorStore> cursorStoreProvider;
        public Provider<CursorView> cursorViewProvider;
        public Provider<Boolean> isLoadedProvider;
        public Provider<Layout> layoutProvider;
        public Provider<LayoutStore> layoutStoreProvider;
        public Provider<Toolbar> toolbarProvider;
        public Provider<Drawer> drawerProvider;
        public Provider<Animator> animatorProvider;
        public Provider<RenderScript> renderScriptProvider;
        public Provider<Boolean> isReadyProvider;

        /**
         * Throws NullPointerException if themeWrapper or themeResId is null. listenerProvider and
         * bannerProvider start as empty DelegateFactory placeholders, so Screen, Button, Score and
         * others can capture them before Listener and Banner exist.
         */
        public ActivitySubcomponent(AppComponent parent, ActivityModule activityModule, ContextThemeWrapper themeWrapper, Integer themeResId, DataModule dataModule, Builder builder) {
            this.parent = parent;
            this.activityModule = activityModule;
            this.dataModule = dataModule;
            Objects.requireNonNull(themeWrapper, "instance cannot be null");
            this.themeWrapperProvider = InstanceFactory.create(themeWrapper);
            Objects.requireNonNull(themeResId, "instance cannot be null");
            this.themeResIdProvider = InstanceFactory.create(themeResId);

            this.darkModeProvider = new DarkMode_Factory(activityModule);
            // Scoped, so one themed context is built per activity graph and shared by Network and
            // Chart below.
            Provider activityContext = new ActivityContext_Factory(themeWrapperProvider, themeResIdProvider, darkModeProvider);
            this.activityContextProvider = DoubleCheck.provider(activityContext);

            this.flagProvider = new Flag_Factory(activityModule);
            this.featureProvider = new Feature_Factory(activityModule);
            this.sessionProvider = new Session_Factory(activityModule);
            Provider eventBus = new EventBus_Factory(featureProvider, sessionProvider);
            this.eventBusProvider = DoubleCheck.provider(eventBus);
            // Links the activity's flag and event bus to the app-wide scheduler. Index 0 separates
            // this use of the factory from the Toolbar binding, which uses index 1.
            Provider repository = new RepositoryOrToolbar_Factory(flagProvider, eventBusProvider, parent.schedulerProvider, 0);
            this.repositoryProvider = DoubleCheck.provider(repository);
            Provider ioDispatcher = IoDispatcher_Factory.InstanceHolder.INSTANCE;
            this.ioDispatcherProvider = DoubleCheck.provider(ioDispatcher);
            Provider network = new Network_Factory(activityContextProvider, repositoryProvider, ioDispatcherProvider);
            this.networkProvider = DoubleCheck.provider(network);
            this.navigatorProvider = new NavigatorOrTutorial_Factory(activityModule, 0);
            // Placeholder for Listener. Listener needs Banner, and Banner reaches Listener again
            // through Stats, Room and Screen. So Screen and Button capture this placeholder now,
            // and the real provider is set after Banner exists.
            this.listenerProvider = new DelegateFactory<>();
            this.preferencesProvider = new Preferences_Factory(activityModule);
            this.resourcesProvider = new Resources_Factory(activityModule);
            this.viewModelProvider = new ViewModel_Factory(activityModule);
            this.stateProvider = new State_Factory(activityModule);

            this.enabledFlag = new EnabledFlag_Factory(activityModule);
            this.visibleFlag = new VisibleFlag_Factory(activityModule);
            // Each activity graph gets its own Tracker, but all of them log through the app's
            // single Logger. Router and Step both receive this one scoped Tracker.
            Provider tracker = new Tracker_Factory(parent.loggerProvider, enabledFlag, visibleFlag);
            this.trackerProvider = DoubleCheck.provider(tracker);
            Provider router = new Router_Factory(resourcesProvider, viewModelProvider, stateProvider, trackerProvider);
            this.routerProvider = DoubleCheck.provider(router);
            // The delegate comes from a shared no-input factory. The scoped Dispatcher built here
            // is passed to Screen, Chart and Ads and is also what dispatcher() returns.
            Provider dispatcher = new Dispatcher_Factory(DispatcherDelegate_Factory.InstanceHolder.INSTANCE, routerProvider);
            this.dispatcherProvider = DoubleCheck.provider(dispatcher);

            // Reuses the factory class of the app-level settings binding, with the navigator as
            // input and index 1.
            Provider polling = new SettingsOrPolling_Factory(navigatorProvider, 1);
            this.pollingProvider = DoubleCheck.provider(polling);
            this.blockedListProvider = new BlockedListOrMenu_Factory(activityModule, 0);
            this.decoratorsProvider = new Decorators_Factory(activityModule);
            Provider scene = new Scene_Factory(pollingProvider, blockedListProvider, decoratorsProvider);
            this.sceneProvider = DoubleCheck.provider(scene);
            // Screen takes the Listener placeholder, and it must not call get() on it while being
            // built. Screen is only built through Room, which Banner and Listener themselves
            // depend on.
            Provider screen = new Screen_Factory(listenerProvider, preferencesProvider, dispatcherProvider, sceneProvider);
            this.screenProvider = DoubleCheck.provider(screen);
            Provider adapter = new Adapter_Factory(decoratorsProvider);
            this.adapterProvider = DoubleCheck.provider(adapter);

            this.isDebugProvider = new IsDebug_Factory(activityModule);
            this.isTestProvider = new IsTest_Factory(activityModule);
            this.isPremiumProvider = new IsPremium_Factory(activityModule);
            // Step combines state, resources and the Tracker with three unscoped flags. Menu,
            // Rating, Chart and Ads all receive this same scoped Step.
            Provider step = new Step_Factory(stateProvider, resourcesProvider, trackerProvider, isDebugProvider, isTestProvider, isPremiumProvider);
            this.stepProvider = DoubleCheck.provider(step);
            Provider menu = new BlockedListOrMenu_Factory(stepProvider, 1);
            this.menuProvider = DoubleCheck.provider(menu);
            Provider game = new ConfigOrGame_Factory(isPremiumProvider, 1);
            this.gameProvider = DoubleCheck.provider(game);
            // Room is the hub. Stats, Score, Tutorial, Leaderboard, MenuItem, Reward, Shop,
            // Rating, Chart, Ads, Overlay, Dialog, Layout and Toolbar all take roomProvider, so
            // within one activity graph they share a single Room.
            Provider room = new Room_Factory(navigatorProvider, screenProvider, adapterProvider, menuProvider, gameProvider);
            this.roomProvider = DoubleCheck.provider(room);

            // Two separate Clock bindings come from different module methods. Sound takes both,
            // while Logo and Layout use only clockProvider.
            this.clockProvider = new Clock_Factory(activityModule);
            this.timerProvider = new Timer_Factory(activityModule);
            Provider sound = new Sound_Factory(clockProvider, timerProvider);
            this.soundProvider = DoubleCheck.provider(sound);
            this.isMutedProvider = new SchedulerOrMuted_Factory(activityModule, 0);
            // isMutedProvider is unscoped, but Stats is scoped. Stats is built once from the
            // shared Room, Sound and navigator.
            Provider stats = new Stats_Factory(roomProvider, soundProvider, navigatorProvider, isMutedProvider);
            this.statsProvider = DoubleCheck.provider(stats);

            Provider theme = Theme_Factory.InstanceHolder.INSTANCE;
            this.themeProvider = DoubleCheck.provider(theme);
            Provider button = new Button_Factory(themeProvider, listenerProvider);
            this.buttonProvider = DoubleCheck.provider(button);
            // Placeholder for Banner. Score, Reward, Shop, Rating, Ads, Listener and the
            // fragment's Fetcher and Loader capture it. A get() on it before its delegate is set
            // at the end of this constructor fails with IllegalStateException.
            this.bannerProvider = new DelegateFactory<>();
            Provider dataRepo = DataRepo_Factory.InstanceHolder.INSTANCE;
            this.dataRepoProvider = DoubleCheck.provider(dataRepo);
            Provider score = new Score_Factory(roomProvider, networkProvider, buttonProvider, themeProvider, bannerProvider, dataRepoProvider);
            this.scoreProvider = DoubleCheck.provider(score);
            Provider tutorial = new NavigatorOrTutorial_Factory(roomProvider, 1);
            this.tutorialProvider = DoubleCheck.provider(tutorial);
            this.cameraProvider = new Camera_Factory(activityModule);
            // Vibration mixes an activity-level binding with the app-wide executor, so every
            // activity graph's Vibration submits work through the same executor provider.
            Provider vibration = new Vibration_Factory(cameraProvider, parent.executorProvider);
            this.vibrationProvider = DoubleCheck.provider(vibration);
            Provider leaderboard = new Leaderboard_Factory(roomProvider, navigatorProvider, vibrationProvider);
            this.leaderboardProvider = DoubleCheck.provider(leaderboard);
            Provider menuItem = new MenuItem_Factory(roomProvider, navigatorProvider, vibrationProvider);
            this.menuItemProvider = DoubleCheck.provider(menuItem);
            Provider reward = new Reward_Factory(roomProvider, buttonProvider, themeProvider, bannerProvider);
            this.rewardProvider = DoubleCheck.provider(reward);
            Provider shop = new Shop_Factory(roomProvider, networkProvider, bannerProvider, themeProvider);
            this.shopProvider = DoubleCheck.provider(shop);
            Provider rating = new Rating_Factory(roomProvider, networkProvider, bannerProvider, themeProvider, stepProvider);
            this.ratingProvider = DoubleCheck.provider(rating);
            Provider logo = new Logo_Factory(clockProvider);
            this.logoProvider = DoubleCheck.provider(logo);
            Provider chart = new Chart_Factory(roomProvider, networkProvider, repositoryProvider, logoProvider, stepProvider, resourcesProvider, dispatcherProvider, themeProvider, activityContextProvider);
            this.chartProvider = DoubleCheck.provider(chart);

            // Unscoped. Index 0 separates this binding from dialogProvider, which builds the same
            // factory class from roomProvider with index 1.
            this.stateStoreProvider = new StateStoreOrDialog_Factory(activityModule, 0);
            Provider trackerFactory = TrackerFactory_Factory.InstanceHolder.INSTANCE;
            this.trackerFactoryProvider = DoubleCheck.provider(trackerFactory);
            Provider ads = new Ads_Factory(roomProvider, networkProvider, bannerProvider, stateStoreProvider, trackerFactoryProvider, stepProvider, resourcesProvider, dispatcherProvider, dataRepoProvider);
            this.adsProvider = DoubleCheck.provider(ads);
            this.networkFactoryProvider = new NetworkFactory_Factory(activityModule);
            // Overlay, Dialog and Layout are left unscoped, so each get() goes back to its
            // factory. Banner, which is scoped, asks for them when Banner itself is first built.
            this.overlayProvider = new Overlay_Factory(roomProvider, networkFactoryProvider, blockedListProvider, adapterProvider);
            this.dialogProvider = new StateStoreOrDialog_Factory(roomProvider, 1);
            Provider cursor = Cursor_Factory.InstanceHolder.INSTANCE;
            this.cursorProvider = DoubleCheck.provider(cursor);
            // CursorStore is scoped, so CursorView and LayoutStore, which both take
            // cursorStoreProvider, share one instance.
            Provider cursorStore = new CursorStore_Factory(cursorProvider, stateProvider, dataRepoProvider);
            this.cursorStoreProvider = DoubleCheck.provider(cursorStore);
            Provider cursorView = new CursorView_Factory(dataRepoProvider, cursorStoreProvider);
            this.cursorViewProvider = DoubleCheck.provider(cursorView);
            this.isLoadedProvider = new IsLoaded_Factory(activityModule);
            this.layoutProvider = new Layout_Factory(roomProvider, resourcesProvider, clockProvider, cursorViewProvider, dataRepoProvider, isLoadedProvider);
            Provider layoutStore = new LayoutStore_Factory(dataRepoProvider, cursorStoreProvider);
            this.layoutStoreProvider = DoubleCheck.provider(layoutStore);
            Provider toolbar = new RepositoryOrToolbar_Factory(roomProvider, soundProvider, layoutStoreProvider, 1);
            this.toolbarProvider = DoubleCheck.provider(toolbar);

            // Close the dependency cycles through the delegate factories created above.
            Provider banner = new Banner_Factory(ioDispatcherProvider, statsProvider, scoreProvider, tutorialProvider, leaderboardProvider, menuItemProvider, rewardProvider, shopProvider, ratingProvider, chartProvider, adsProvider, overlayProvider, dialogProvider, layoutProvider, toolbarProvider, adapterProvider);
            // Wraps the new Banner factory so Banner is built at most once. The instanceof test
            // keeps a provider that is already scoped from being wrapped a second time.
            if (!(banner instanceof DoubleCheck)) {
                banner = DoubleCheck.provider(banner);
            }
            DelegateFactory bannerDelegate = (DelegateFactory) bannerProvider;
            // Fills the placeholder. From here on, bannerProvider.get() forwards to the scoped
            // Banner, so every earlier consumer sees the same instance. setDelegate rejects a
            // second assignment, so this step runs only once per graph.
            DelegateFactory.setDelegate(bannerDelegate, banner);
            // Built after the Banner delegate is set, and it captures the placeholder rather than
            // the scoped provider directly. Filling listenerProvider next closes the Screen and
            // Button side of the cycle.
            Provider listener = new Listener_Factory(networkProvider, bannerProvider);
            if (!(listener instanceof DoubleCheck)) {
                listener = DoubleCheck.provider(listener);
            }
            DelegateFactory listenerDelegate = (DelegateFactory) listenerProvider;
            DelegateFactory.setDelegate(listenerDelegate, listener);

            // The bindings from here on take no part in either cycle, so they can be created after
            // the delegates are filled.
            Provider drawer = new Drawer_Factory(stateStoreProvider, trackerFactoryProvider);
            this.drawerProvider = DoubleCheck.provider(drawer);
            // Animator is activity-scoped but is built entirely from app-level providers, so each
            // activity graph gets its own Animator over the same config, analytics and HTTP
            // client.
            Provider animator = new Animator_Factory(parent.configProvider, parent.analyticsProvider, parent.httpClientProvider);
            this.animatorProvider = DoubleCheck.provider(animator);
            // The raw cast drops the generic type so the wrapper provider can be passed to this
            // factory. What it yields is still the ContextThemeWrapper given to the constructor.
            Provider renderScript = new RenderScript_Factory((Provider) themeWrapperProvider);
            this.renderScriptProvider = DoubleCheck.provider(renderScript);
            // Unscoped. The fragment graph's Presenter reads it through the activity graph.
            this.isReadyProvider = new IsReady_Factory(activityModule);
        }

        /**
         * Goes through the filled delegate to the scoped Banner, so repeated calls return the same
         * instance.
         */
        public Banner banner() {
            return this.bannerProvider.get();
        }

        /**
         * The first call builds the scoped Drawer from the state store and tracker factory; later
         * calls reuse it.
         */
        public Drawer drawer() {
            return this.drawerProvider.get();
        }

        /**
         * Returns the same Dispatcher instance that Screen, Chart and Ads were given.
         */
        public Dispatcher dispatcher() {
            return this.dispatcherProvider.get();
        }

        /**
         * Reads the module field directly instead of resourcesProvider, so each call sees the
         * field's current value. It throws NullPointerException with the given message when that
         * field is null.
         */
        public Resources resources() {
            Resources resources = this.activityModule.resources;
            Objects.requireNonNull(resources, "Cannot return null from a non-@Nullable @Provides method");
            return resources;
        }
    }

    /**
     * Fragment-level graph. It borrows the theme wrapper, blocked list, adapter, banner,
     * readiness, data repo and loaded-flag providers from its activity graph, and owns scoped
     * objects that live per fragment graph.
     */
    public static final class FragmentSubcomponent implements FragmentSubcomponentApi {

        public final ActivitySubcomponent parent;
        public Provider<FragmentDispatcher> dispatcherProvider;
        public Provider<FragmentClient> clientProvider;
        public Provider<FragmentModule> fragmentModuleProvider;
        public Provider<FragmentContext> contextProvider;
        public Provider<Fetcher> fetcherProvider;
        public Provider<Loader> loaderProvider;
        public Provider<Presenter> presenterProvider;
        public Provider<Observer> observerProvider;
        public Provider<FragmentScheduler> schedulerProvider;
        public Provider<DataCache> cacheProvider;

        /**
         * The activity graph passed in must have finished its constructor, because Fetcher and
         * Loader capture its banner placeholder. A null module throws NullPointerException after
         * the dispatcher and client are set up, which do not need it, but before the factories
         * that capture fragmentModuleProvider.
         */
        public FragmentSubcomponent(AppComponent parent, ActivitySubcomponent activity, FragmentModule module, Builder builder) {
            this.parent = activity;
            Provider dispatcher = FragmentDispatcher_Factory.InstanceHolder.INSTANCE;
            this.dispatcherProvider = DoubleCheck.provider(dispatcher);
            // The raw cast passes the activity's theme wrapper provider to the client factory
            // without its generic type. The client and the fragment's own scoped dispatcher are
            // built together on first get().
            Provider client = new FragmentClient_Factory((Provider) activity.themeWrapperProvider, dispatcherProvider);
            this.clientProvider = DoubleCheck.provider(client);
            Objects.requireNonNull(module, "instance cannot be null");
            this.fragmentModuleProvider = InstanceFactory.create(module);
            // FragmentContext joins this fragment's module with the activity's blocked list and
            // the adapter, which is scoped at the activity level and so shared by all fragment
            // graphs of that activity.
            Provider context = new FragmentContext_Factory(fragmentModuleProvider, activity.blockedListProvider, activity.adapterProvider);
            this.contextProvider = DoubleCheck.provider(context);
            // Fetcher and Loader both read through the activity's filled Banner delegate, so every
            // fragment graph of one activity reaches the same Banner.
            Provider fetcher = new Fetcher_Factory(fragmentModuleProvider, activity.bannerProvider);
            this.fetcherProvider = DoubleCheck.provider(fetcher);
            Provider loader = new Loader_Factory(fragmentModuleProvider, activity.bannerProvider);
            this.loaderProvider = DoubleCheck.provider(loader);
            // Presenter combines the activity's unscoped readiness flag with this graph's scoped
            // Fetcher and Loader, so it works with the same Fetcher and Loader this graph hands
            // out elsewhere.
            Provider presenter = new Presenter_Factory(activity.isReadyProvider, fetcherProvider, loaderProvider);
            this.presenterProvider = DoubleCheck.provider(presenter);
            Provider observer = new Observer_Factory(fragmentModuleProvider);
            this.observerProvider = DoubleCheck.provider(observer);
            Provider scheduler = FragmentScheduler_Factory.InstanceHolder.INSTANCE;
            this.schedulerProvider = DoubleCheck.provider(scheduler);
            // DataCache pairs the activity's scoped DataRepo, which is shared across fragments,
            // with this graph's own FragmentScheduler, which is built once per fragment graph.
            Provider cache = new DataCache_Factory(activity.dataRepoProvider, activity.isLoadedProvider, schedulerProvider);
            this.cacheProvider = DoubleCheck.provider(cache);
        }

        /**
         * The first call builds the scoped DataCache; later calls on this fragment graph return
         * the same instance.
         */
        public DataCache dataCache() {
            return this.cacheProvider.get();
        }

        /**
         * Returns the single scoped FragmentClient, built on first call from the activity's theme
         * wrapper and this graph's dispatcher.
         */
        public FragmentClient fragmentClient() {
            return this.clientProvider.get();
        }
    }
}
