/*
 * Builds a ModelFactory for dependency injection from nine injected providers. Each call to get
 * resolves eight of them immediately and passes the Session provider itself. This means every call
 * returns a new ModelFactory built from whatever instances those providers supply at that moment.
 */
package app.di;

import app.ads.AdsManager;
import app.core.Navigator;
import app.core.Session;
import app.core.Theme;
import app.sound.SoundPlayer;
import app.state.StateStore;
import app.stats.StatsTracker;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get returns Object and callers must cast the result to
 * ModelFactory.
 */
public final class ModelFactoryProvider implements Provider {
    public final Provider<AdsManager> adsProvider;
    public final Provider<DataRepository> dataProvider;
    public final Provider<Navigator> navigatorProvider;
    public final Provider<Preferences> preferencesProvider;
    public final Provider<StateStore> resourcesProvider;
    public final Provider<Session> sessionProvider;
    public final Provider<SoundPlayer> soundProvider;
    public final Provider<StatsTracker> statsProvider;
    public final Provider<Theme> themeProvider;

    /**
     * The constructor only stores the providers. None of them is queried until get runs, so
     * building this object creates no dependencies.
     */
    public ModelFactoryProvider(Provider<Preferences> preferencesProvider, Provider<Theme> themeProvider,
                                Provider<Session> sessionProvider, Provider<StateStore> resourcesProvider, Provider<SoundPlayer>
                                    soundProvider,
                                Provider<DataRepository> dataProvider, Provider<StatsTracker> statsProvider, Provider<Navigator> navigatorProvider,
                                Provider<AdsManager> adsProvider) {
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

    @Override
    public Object get() {
        // The session provider is handed over as is, so it is resolved lazily.
        return new ModelFactory(this.preferencesProvider.get(), this.themeProvider.get(), this
            .sessionProvider, this.resourcesProvider.get(), this
            .soundProvider.get(), this.dataProvider.get(), this.statsProvider
            .get(), this.navigatorProvider.get(), this.adsProvider.get());
    }
}
