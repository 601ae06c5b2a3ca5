/*
 * Covers the rate prompt that the main screen opens when the stored open count is 15. Setup seeds
 * that count, launches MainActivity and waits until the nav destination is the rate dialog and the
 * dialog is showing. Each test presses one button, then reads the hint state of the
 * activity-scoped ActivityViewModel and checks whether a store page was launched.
 */
package ru.ixsalix.schultetable.fragments.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.settings.presets.ActivityViewModel;
import ru.ixsalix.schultetable.Launch;
import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.activities.main.MainActivity;
import ru.ixsalix.schultetable.database.SchulteDatabase;

@RunWith(RobolectricTestRunner.class)
public class RateDialogFragmentTest {
    private MainActivity activity;
    private NavController nav;
    private AlertDialog dialog;

    /** The 15th opening raises the hint, and the main screen opens the prompt. */
    @Before
    public void fifteenthOpening() throws Exception {
        Launch.freshApp();
        // commit() stores the count synchronously, so MainActivity reads it while it is being
        // built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("pref_opens_count", 15).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.navHostFragment);
        assertTrue(Launch.waitFor(() -> nav.getCurrentDestination().getId() == R.id.rateDialogFragment
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @After
    public void closeDatabase() {
        SchulteDatabase.instance.close();
        SchulteDatabase.instance = null;
    }

    @Test
    public void rateOpensTheStorePageAndLowersTheHint() throws Exception {
        // Back must not dismiss the prompt: it stays showing, so only its buttons can close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Launch.waitFor(() -> !dialog.isShowing()));
        // Robolectric records started activities instead of running them; the next one must be a
        // VIEW intent for the app's store listing with a share referrer.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=ru.ixsalix.schultetable&referrer=utm_source%3Dappshare",
                store.getDataString());
        assertFalse(hint());
    }

    @Test
    public void dontShowLowersTheHintAndCloses() throws Exception {
        // The neutral button is "don't show": it clears the hint, returns to mainFragment and
        // starts no activity.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(Launch.waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment && !dialog.isShowing()));
        assertFalse(hint());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private boolean hint() {
        // ViewModelProvider on the activity returns the same ActivityViewModel the fragments
        // share, so this reads the hint state the dialog changed.
        return new ViewModelProvider(activity).get(ActivityViewModel.class).getHintState().getValue();
    }
}
