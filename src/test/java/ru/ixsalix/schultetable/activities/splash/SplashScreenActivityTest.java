/*
 * Checks the splash screen under Robolectric. Launching it loads an interstitial ad unless the
 * ad-free preference is set, applies the night mode chosen by the dark-mode preference, and hands
 * off to MainActivity, whose nav host starts on the main fragment. Each test begins from
 * Launch.freshApp with the repository's ad slot emptied, so any ad found afterwards can only come
 * from the splash run under test.
 */
package ru.ixsalix.schultetable.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.ixsalix.schultetable.Launch;
import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.SchulteApp;
import ru.ixsalix.schultetable.activities.main.MainActivity;
import ru.ixsalix.schultetable.fragments.main.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * The splash reads its keys from these default preferences of the Robolectric application, so
     * every value is committed before the activity is built.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void fresh() throws Exception {
        // SchulteApp.repository is reached statically, so without this an ad loaded by an earlier
        // test could remain and make the null check in adFreeSkipsTheAdSdk pass or fail for the
        // wrong reason.
        SchulteApp.repository.interstitialAd = null;
        Launch.freshApp();
    }

    @Test
    public void launcherInitialisesAdsThenOpensMainActivityWithMainFragment() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(SchulteApp.repository.interstitialAd.isLoaded());

        // Launch.finishSplash returns the intent the splash started; the next lines check that it
        // names MainActivity and that the splash finished itself.
        Intent next = Launch.finishSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building MainActivity from that same intent follows the real handoff, and the nav host
        // found under navHostFragment must already be on mainFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        assertEquals(R.id.mainFragment, host.getNavController().getCurrentDestination().getId());
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof MainFragment);
    }

    @Test
    public void adFreeSkipsTheAdSdk() {
        // commit() writes synchronously, so the flag is stored before setup() runs the splash's
        // onCreate.
        prefs.edit().putBoolean("pref_ad_free", true).commit();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertNull(SchulteApp.repository.interstitialAd);
    }

    @Test
    public void darkModePicksTheNightMode() {
        prefs.edit().putBoolean("dark_mode", true).commit();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // The default night mode is process-wide, so a second launch with the flag false shows the
        // mode is switched back, not just left over from the first run.
        prefs.edit().putBoolean("dark_mode", false).commit();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
