/*
 * Wraps queryPurchases as a Runnable for whenConnected; it carries only the manager, since the
 * query needs no activity.
 */
package app.billing;

/**
 * Looks for the donation among the account's in-app purchases once billing is connected.
 */
public final class QueryInAppPurchasesAction implements Runnable {
    public final BillingManager billingManager;

    public QueryInAppPurchasesAction(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void run() {
        billingManager.queryPurchases();
    }
}
