/*
 * Binds a billing manager to the activity the purchase dialog needs, so launching can be handed to
 * whenConnected as a plain Runnable and run later.
 */
package app.billing;

import android.app.Activity;

/**
 * Opens the donation's purchase dialog once billing is connected.
 */
public final class PurchaseLauncher implements Runnable {
    public final BillingManager billingManager;
    public final Activity activity;

    public PurchaseLauncher(BillingManager billingManager, Activity activity) {
        this.billingManager = billingManager;
        this.activity = activity;
    }

    @Override
    public void run() {
        billingManager.launchPurchaseFlow(activity);
    }
}
