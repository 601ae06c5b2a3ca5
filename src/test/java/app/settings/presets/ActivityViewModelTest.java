/*
 * Checks what constructing ActivityViewModel does with the default shared preferences: it counts
 * openings to decide the rate hint, and it sets the ad-free flag when billing reports a donation.
 * Before each test the billing stub and the database holder are reset, so purchases and a database
 * from an earlier test do not carry over.
 */
package app.settings.presets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.android.vending.billing.BillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.BillingManager;
import ru.ixsalix.schultetable.database.SchulteDatabase;

@RunWith(RobolectricTestRunner.class)
public class ActivityViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void fresh() {
        BillingService.reset();
        SchulteDatabase.instance = null;
    }

    @Test
    public void onlyThe15thOpeningRaisesTheRateHint() {
        // Starting from 14, only the second of three models raises the hint, and the stored count
        // ends at 16, not 17.
        prefs.edit().putInt("pref_opens_count", 14).commit();
        assertFalse(new ActivityViewModel(app).getHintState().getValue());
        assertTrue(new ActivityViewModel(app).getHintState().getValue());
        assertFalse(new ActivityViewModel(app).getHintState().getValue());
        assertEquals(16, prefs.getInt("pref_opens_count", 0));
    }

    @Test
    public void aDonationFoundByTheBillingServiceSetsAdFree() {
        new ActivityViewModel(app);
        assertFalse(prefs.getBoolean("pref_ad_free", false));

        // The first model finds no purchase and leaves the flag false. With the donation recorded,
        // the flag is already set when the next constructor returns.
        BillingService.addPurchase(BillingManager.DONATION_PRODUCT_ID);
        new ActivityViewModel(app);
        assertTrue(prefs.getBoolean("pref_ad_free", false));
    }
}
