/*
 * Connects the billing service with the app's preferences and two optional callbacks.
 * queryPurchases and launchPurchaseFlow ask the service about the same product id, set the ad-free
 * preference when the answer shows ownership, and only then pass the answer to their listener.
 * whenConnected runs its action on the calling thread before it returns, so an action handed to it
 * has finished by then.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import androidx.preference.PreferenceManager;

import com.android.vending.billing.BillingService;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's side of the Play billing service: finds the donation among the account's purchases and
 * launches its purchase. A donation found or bought sets pref_ad_free.
 */
public final class BillingManager {
    public static final String DONATION_PRODUCT_ID = "donation";

    public final Context context;
    /** Called with the billing response code of each purchase dialog; may be null. */
    public final Function1<Integer, Unit> purchaseResultListener;
    /** Called with whether the donation is owned, after each query; may be null. */
    public final Function1<Boolean, Unit> donationStateListener;

    public BillingManager(Context context, Function1<Integer, Unit> purchaseResultListener,
                          Function1<Boolean, Unit> donationStateListener) {
        // Only the application context is kept, so a manager held by a longer-lived object never
        // keeps the passed activity or fragment context alive.
        this.context = context.getApplicationContext();
        this.purchaseResultListener = purchaseResultListener;
        this.donationStateListener = donationStateListener;
    }

    /**
     * Runs action once the billing service is connected (the stand-in service is bound at once).
     */
    public void whenConnected(Runnable action) {
        action.run();
    }

    public void queryPurchases() {
        List<String> purchases = BillingService.queryPurchases();
        boolean donated = purchases.contains(DONATION_PRODUCT_ID);
        if (donated) {
            // Ownership only ever sets the flag; a query that finds no donation leaves an earlier
            // true in place.
            setAdFree();
        }
        if (donationStateListener != null) {
            donationStateListener.invoke(donated);
        }
    }

    public void launchPurchaseFlow(Activity activity) {
        int responseCode = BillingService.launchPurchaseFlow(activity, DONATION_PRODUCT_ID);
        // An already owned item counts as a purchase, so buying again after an earlier donation
        // still sets the flag.
        if (responseCode == BillingService.OK || responseCode == BillingService.ITEM_ALREADY_OWNED) {
            setAdFree();
        }
        if (purchaseResultListener != null) {
            purchaseResultListener.invoke(responseCode);
        }
    }

    private void setAdFree() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_ad_free", true).apply();
    }
}
