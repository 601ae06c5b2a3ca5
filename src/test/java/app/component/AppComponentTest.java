/*
 * Checks a hand-built dependency graph with three levels: one app component, activity
 * subcomponents built on it, and fragment subcomponents built on an activity. Each test builds
 * components through the two helpers below. It then compares instances reached through providers
 * with the `from` arrays of built objects, which the assertions index by dependency position.
 * Scoped providers must return one instance per component, while bare ones build a new object on
 * every get. Cycles such as the one between banner and listener close through injected providers.
 * Building with a null instance fails at once with a fixed message.
 */
package app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.ContextThemeWrapper;

import app.component.AppComponent.ActivitySubcomponent;
import app.component.AppComponent.FragmentSubcomponent;
import controller.Room;
import javax.inject.Provider;
import modules.ActivityModule;
import modules.AppModule;
import modules.DataModule;
import modules.Resources;
import navigation.Navigator;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import view.Banner;
import view.FragmentModule;
import view.Listener;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {
    /**
     * The Robolectric application serves as the context for the app component and as the base of
     * the themed wrapper.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The wrapper is built with theme id 0, and the tests only check that it reaches the fragment
     * client unchanged by identity; the activity receives its theme as a separate argument.
     */
    private final ContextThemeWrapper wrapper = new ContextThemeWrapper(context, 0);
    /**
     * One module object is shared by every activity built in a test. Setting its navigator,
     * isReady or resources after the activity exists is still seen by that activity's providers
     * and calls.
     */
    private final ActivityModule module = new ActivityModule();
    /**
     * JUnit makes a new instance of this class for each test method, so each test starts with its
     * own app component and module.
     */
    private final AppComponent app = new AppComponent(new AppModule(), context, new Builder());

    private ActivitySubcomponent activity(AppComponent parent) {
        return new ActivitySubcomponent(parent, module, wrapper, android.R.style.Theme_Material, new DataModule(), new Builder());
    }

    /**
     * Fragments always receive the `app` field as their app component, which is the same object
     * the helper passes as the activity's parent in these tests.
     */
    private FragmentSubcomponent fragment(ActivitySubcomponent activity) {
        return new FragmentSubcomponent(app, activity, new FragmentModule(), new Builder());
    }

    @Test
    public void bannerIsBuiltFromTheControllersWithTheListenerCycleClosed() {
        ActivitySubcomponent a = activity(app);
        FragmentSubcomponent f = fragment(a);
        Banner banner = a.banner();
        assertSame(banner, a.banner());
        // The first eleven banner dependencies come from these scoped providers in this order.
        // Positions 14 and 15 come from the toolbar and the adapter, and positions 12 and 13 are
        // not checked.
        Provider<?>[] scoped = {a.ioDispatcherProvider, a.statsProvider, a.scoreProvider, a.tutorialProvider,
                a.leaderboardProvider, a.menuItemProvider, a.rewardProvider, a.shopProvider, a.ratingProvider,
                a.chartProvider, a.adsProvider};
        for (int i = 0; i < scoped.length; i++) {
            assertSame(scoped[i].get(), banner.from[i]);
        }
        assertSame(a.toolbarProvider.get(), banner.from[14]);
        assertSame(a.adapterProvider.get(), banner.from[15]);
        // The listener receives a Provider of the banner rather than the banner itself, so the
        // banner–listener cycle resolves lazily; calling get on it yields the same scoped banner.
        Listener listener = a.listenerProvider.get();
        assertSame(a.networkProvider.get(), listener.from[0]);
        assertSame(banner, ((Provider<?>) listener.from[1]).get());
        // The screen holds a provider of the listener, and that provider returns the listener
        // fetched above, so the listener is one per activity.
        assertSame(listener, ((Provider<?>) a.screenProvider.get().from[0]).get());
        assertSame(a.screenProvider.get(), a.roomProvider.get().from[1]);
        assertSame(banner, ((Provider<?>) f.fetcherProvider.get().from[1]).get());
        assertSame(wrapper, f.fragmentClient().from[0]);
        assertSame(a.dataRepoProvider.get(), f.dataCache().from[0]);
        // An activity binding reaches into its parent here: the repository's third dependency is
        // the app's scheduler, which is itself built from the app's storage.
        assertSame(app.schedulerProvider.get(), a.repositoryProvider.get().from[2]);
        assertSame(app.storageProvider.get(), app.schedulerProvider.get().from[0]);
    }

    @Test
    public void scopedBindingsAreOnePerComponentAndBareOnesNewPerGet() {
        ActivitySubcomponent a = activity(app);
        FragmentSubcomponent f = fragment(a);
        assertSame(a.drawer(), a.drawer());
        assertSame(a.dispatcher(), a.dispatcher());
        assertSame(f.dataCache(), f.dataCache());
        assertSame(f.fragmentClient(), f.fragmentClient());
        // Overlay, layout and dialog are unscoped, so two gets give two objects.
        assertNotSame(a.overlayProvider.get(), a.overlayProvider.get());
        assertNotSame(a.layoutProvider.get(), a.layoutProvider.get());
        assertNotSame(a.dialogProvider.get(), a.dialogProvider.get());
        // The room is shared: each new dialog and the tutorial are built with this same room
        // instance.
        Room room = a.roomProvider.get();
        assertSame(room, a.dialogProvider.get().from[0]);
        assertSame(room, a.tutorialProvider.get().from[0]);
        // The presenter's first argument mirrors module.isReady, which is false at this point and
        // true for the fragment built after it is set below.
        assertEquals(false, f.presenterProvider.get().from[0]);
        module.navigator = new Navigator();
        module.isReady = true;
        assertSame(module.navigator, a.navigatorProvider.get());
        assertEquals(true, fragment(a).presenterProvider.get().from[0]);
    }

    @Test
    public void aSecondComponentGetsItsOwnScopedInstances() {
        // A second app component gets its own HTTP client and logger, so scoping is per component
        // and not global.
        AppComponent app2 = new AppComponent(new AppModule(), context, new Builder());
        assertNotSame(app.httpClientProvider.get(), app2.httpClientProvider.get());
        assertNotSame(app.loggerProvider.get(), app2.loggerProvider.get());
        ActivitySubcomponent a = activity(app);
        // Two activities under one app get separate banners and dispatchers but share app-level
        // objects, such as the scheduler at repository position 2.
        ActivitySubcomponent a2 = activity(app);
        assertNotSame(a.banner(), a2.banner());
        assertNotSame(a.ioDispatcherProvider.get(), a2.ioDispatcherProvider.get());
        assertSame(a.repositoryProvider.get().from[2], a2.repositoryProvider.get().from[2]);
        assertSame(a.animatorProvider.get().from[2], a2.animatorProvider.get().from[2]);
        // Two fragments of one activity each get their own data cache, and both caches are built
        // on the activity's single data repository.
        FragmentSubcomponent f = fragment(a);
        FragmentSubcomponent f2 = fragment(a);
        assertNotSame(f.dataCache(), f2.dataCache());
        assertSame(f.dataCache().from[0], f2.dataCache().from[0]);
    }

    @Test
    public void aMissingInstanceFailsAtBuildTime() {
        ActivitySubcomponent a = activity(app);
        // Each build passes nulls where a required instance belongs (context, wrapper, a null
        // boxed theme id, fragment module). Each must throw NullPointerException with exactly this
        // message while the component is being constructed.
        ThrowingRunnable[] builds = {
            () -> new AppComponent(new AppModule(), null, null),
            () -> new ActivitySubcomponent(app, module, null, 1, new DataModule(), null),
            () -> new ActivitySubcomponent(app, module, wrapper, null, new DataModule(), null),
            () -> new FragmentSubcomponent(app, a, null, null),
        };
        for (ThrowingRunnable build : builds) {
            assertEquals("instance cannot be null", assertThrows(NullPointerException.class, build).getMessage());
        }
    }

    @Test
    public void resourcesComeFromTheModuleAndFailWhenItHoldsNone() {
        ActivitySubcomponent a = activity(app);
        // resources() reads module.resources when it is called, so it throws while the module
        // holds none and returns that exact object once it is assigned.
        assertThrows(NullPointerException.class, a::resources);
        module.resources = new Resources();
        assertSame(module.resources, a.resources());
    }
}
