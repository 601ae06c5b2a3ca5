/*
 * Drives the donation screen against a fake BillingService whose static state is reset before and
 * after each test. Setup opens the donate screen from the toolbar menu. A purchase fails by
 * default and succeeds after completePurchases(true). The tests check the toast, the pref_ad_free
 * flag and the donate button's visibility and, after leaving the screen, the toolbar menu. Every
 * tap is followed by idle() so posted work such as callbacks and navigation runs before the
 * assertions.
 */
package ru.ixsalix.schultetable.fragments.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;


import com.android.vending.billing.BillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.ixsalix.schultetable.Launch;
import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.activities.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DonateFragmentTest {
    private MainActivity activity;
    private NavController navController;

    @Before
    public void openDonateFromMainMenu() throws Exception {
        Launch.freshApp();
        // Resetting first discards any purchase state an earlier test left in the fake.
        BillingService.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        navController = Navigation.findNavController(activity, R.id.navHostFragment);
        shadowOf(activity).clickMenuItem(R.id.action_donate);
        idle();
        assertEquals(R.id.donateFragment, navController.getCurrentDestination().getId());
    }

    @After
    public void resetBilling() {
        BillingService.reset();
    }

    private static void idle() {
        // Robolectric's main looper holds posted tasks until idled; this runs all tasks queued so
        // far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Test
    public void unpaidPurchaseGrantsNothingAndTellsTheOutcome() {
        // With the fake left at its default, the purchase ends as canceled, so nothing is granted
        // and the button stays visible.
        activity.findViewById(R.id.btnDonate).performClick();
        idle();
        assertEquals(activity.getString(R.string.purchase_result_canceled), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("pref_ad_free", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDonate).getVisibility());
        // the outcome is told once: a view of the screen made again does not tell it again
        ShadowToast.reset();
        // ShadowToast.reset() cleared the count just before, so zero toasts after recreate()
        // proves the stored outcome was consumed on first delivery.
        activity.recreate();
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void completedPurchaseSetsAdFreeAndHidesTheDonateEntry() {
        // From here on the fake completes purchases, which is what sets pref_ad_free.
        BillingService.completePurchases(true);
        activity.findViewById(R.id.btnDonate).performClick();
        idle();
        assertEquals(activity.getString(R.string.purchase_result_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("pref_ad_free", false));
        assertEquals(View.GONE, activity.findViewById(R.id.btnDonate).getVisibility());

        // Back on the main screen the toolbar menu reflects the new flag: info stays and donate is
        // hidden.
        navController.popBackStack();
        idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_info).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.action_donate).isVisible());

        // opened again, the screen finds the donation among the purchases
        navController.navigate(R.id.donateFragment);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.btnDonate).getVisibility());
        // The donated state text is what the screen shows when it finds the completed purchase
        // again.
        assertEquals(activity.getString(R.string.donate_state_donated),
                ((TextView) activity.findViewById(R.id.donationStateTextView)).getText().toString());
    }
}
