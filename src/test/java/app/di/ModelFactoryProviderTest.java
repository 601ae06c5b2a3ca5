/*
 * Checks that ModelFactoryProvider builds a new ModelFactory on every get, pulling a fresh value
 * from each dependency provider except the session. The session provider is passed on as is. fresh
 * wraps a maker so every value it builds is logged in `made` in call order, which lets the test
 * match factory fields to the exact objects handed out.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.ads.AdsManager;
import app.core.Navigator;
import app.core.Session;
import app.core.Theme;
import app.sound.SoundPlayer;
import app.state.StateStore;
import app.stats.StatsTracker;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Provider;
import org.junit.Test;

public class ModelFactoryProviderTest {
    /**
     * Eight logging providers times two gets fill sixteen slots: slots 0–7 for the first factory
     * and 8–15 for the second.
     */
    private final List<Object> made = new ArrayList<>();
    private int sessionCalls;

    private <T> Provider<T> fresh(Provider<T> maker) {
        return () -> {
            T value = maker.get();
            made.add(value);
            return value;
        };
    }

    @Test
    public void getBuildsNewFactoryFromFreshValues() {
        // This provider counts its calls and is not wrapped in fresh, so it never appears in
        // `made`.
        Provider<Session> session = () -> {
            sessionCalls++;
            return new Session();
        };
        Provider<StateStore> store = fresh(() -> new StateStore() {
            public String getState(String cardId, String key) {
                return null;
            }

            public void putState(String cardId, String key, String value) {
            }

            public String getRootState(String cardId) {
                return null;
            }

            public void putRootState(String cardId, String state) {
            }
        });
        ModelFactoryProvider provider = new ModelFactoryProvider(fresh(Preferences::new), fresh(Theme::new), session,
                store, fresh(SoundPlayer::new), fresh(DataRepository::new), fresh(StatsTracker::new),
                fresh(Navigator::new), fresh(AdsManager::new));

        ModelFactory first = (ModelFactory) provider.get();
        ModelFactory second = (ModelFactory) provider.get();
        assertNotSame(first, second);
        assertEquals(16, made.size());
        // The field order matches the constructor's provider order, with `resources` at slot 2
        // holding the StateStore value.
        Object[] firstArgs = {first.preferences, first.theme, first.resources, first.sound, first.data, first.stats,
                first.navigator, first.ads};
        for (int i = 0; i < firstArgs.length; i++) {
            assertSame(made.get(i), firstArgs[i]);
        }
        assertTrue(made.get(8) == second.preferences && made.get(15) == second.ads);
        assertSame(session, first.session);
        assertSame(session, second.session);
        // Both factories hold the very provider object, and building them never called it.
        assertEquals(0, sessionCalls);
    }
}
