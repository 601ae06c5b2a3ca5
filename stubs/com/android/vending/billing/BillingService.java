// Stand-in for the Google Play billing service (not here): it answers "not purchased" and lists
// no purchases; only a test's own call (addPurchase, completePurchases) changes that.
package com.android.vending.billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class BillingService {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_ALREADY_OWNED = 7;

    private static final List<String> owned = new ArrayList<>();
    private static boolean completes;

    private BillingService() {
    }

    /** The in-app products the account owns. */
    public static synchronized List<String> queryPurchases() {
        return new ArrayList<>(owned);
    }

    /** The purchase dialog: with nobody to pay, it ends cancelled unless a test said otherwise. */
    public static synchronized int launchPurchaseFlow(Activity activity, String productId) {
        if (owned.contains(productId)) return ITEM_ALREADY_OWNED;
        if (!completes) return USER_CANCELED;
        owned.add(productId);
        return OK;
    }

    /** Test's own call: the account owns productId. */
    public static synchronized void addPurchase(String productId) {
        owned.add(productId);
    }

    /** Test's own call: later purchase dialogs complete (true) or end cancelled (false). */
    public static synchronized void completePurchases(boolean complete) {
        completes = complete;
    }

    /** Test's own call: back to no purchases and cancelled dialogs. */
    public static synchronized void reset() {
        owned.clear();
        completes = false;
    }
}
