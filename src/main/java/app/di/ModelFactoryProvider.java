package app.di;

import app.ads.AdsManager;
import app.core.Navigator;
import app.core.Session;
import app.core.Theme;
import app.sound.SoundPlayer;
import app.state.StateStore;
import app.stats.StatsTracker;

/**
 * Each get() call builds a new ModelFactory. Nothing is shared between calls except what the
 * providers themselves return.
 */
public final class ModelFactoryProvider implements p9.a_2 {
    public final p9.a_2<AdsManager> adsProvider;
    public final p9.a_2<DataRepository> dataProvider;
    public final p9.a_2<Navigator> navigatorProvider;
    public final p9.a_2<Preferences> preferencesProvider;
    public final p9.a_2<StateStore> resourcesProvider;
    public final p9.a_2<Session> sessionProvider;
    public final p9.a_2<SoundPlayer> soundProvider;
    public final p9.a_2<StatsTracker> statsProvider;
    public final p9.a_2<Theme> themeProvider;

    public ModelFactoryProvider(p9.a_2<Preferences> preferencesProvider, p9.a_2<Theme> themeProvider,
                                p9.a_2<Session> sessionProvider, p9.a_2<StateStore> resourcesProvider, p9.a_2<SoundPlayer>
                                    soundProvider,
                                p9.a_2<DataRepository> dataProvider, p9.a_2<StatsTracker> statsProvider, p9.a_2<Navigator> navigatorProvider,
                                p9.a_2<AdsManager> adsProvider) {
        super();
        this.preferencesProvider = preferencesProvider;
        this.themeProvider = themeProvider;
        this.sessionProvider = sessionProvider;
        this.resourcesProvider = resourcesProvider;
        this.soundProvider = soundProvider;
        this.dataProvider = dataProvider;
        this.statsProvider = statsProvider;
        this.navigatorProvider = navigatorProvider;
        this.adsProvider = adsProvider;
    }

    /**
     * The argument order must follow ModelFactory's parameters: preferences, theme, session,
     * resources, sound, data, stats, navigator, ads. This differs from the field declaration
     * order.
     */
    @Override
    public Object get() {
        // The session provider is handed over as is, so it is resolved lazily.
        return new ModelFactory(this.preferencesProvider.get(), this.themeProvider.get(), this
            .sessionProvider, this.resourcesProvider.get(), this
            .soundProvider.get(), this.dataProvider.get(), this.statsProvider
            .get(), this.navigatorProvider.get(), this.adsProvider.get());
    }
}
