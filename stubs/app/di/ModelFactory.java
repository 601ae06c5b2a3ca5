// Stand-in for the view-model factory of the view-model graph, not served by any registry here.
package app.di;

import app.ads.AdsManager;
import app.core.Navigator;
import app.core.Session;
import app.core.Theme;
import app.sound.SoundPlayer;
import app.state.StateStore;
import app.stats.StatsTracker;

import javax.inject.Provider;

public class ModelFactory {
    public final Preferences preferences;
    public final Theme theme;
    public final Provider<Session> session;
    public final StateStore resources;
    public final SoundPlayer sound;
    public final DataRepository data;
    public final StatsTracker stats;
    public final Navigator navigator;
    public final AdsManager ads;

    public ModelFactory(Preferences preferences, Theme theme, Provider<Session> session, StateStore resources,
                        SoundPlayer sound, DataRepository data, StatsTracker stats, Navigator navigator, AdsManager ads) {
        this.preferences = preferences;
        this.theme = theme;
        this.session = session;
        this.resources = resources;
        this.sound = sound;
        this.data = data;
        this.stats = stats;
        this.navigator = navigator;
        this.ads = ads;
    }
}
