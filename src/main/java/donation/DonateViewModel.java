/*
 * Creates the billing manager with two callbacks that feed the screen's LiveData, then asks for
 * the account's purchases. Because whenConnected runs the query at once, donationState already has
 * a value when construction ends.
 */
package donation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.billing.BillingManager;
import app.billing.QueryInAppPurchasesAction;

import com.android.vending.billing.BillingService;

import kotlin.Unit;

/**
 * The donate screen's view model: whether the donation is owned and the outcome of each purchase
 * dialog, both as the billing manager reports them.
 */
public final class DonateViewModel extends AndroidViewModel {

    /** Whether the account owns the donation; null until the first query has answered. */
    public final MutableLiveData<Boolean> donationState = new MutableLiveData<>();
    /** The billing response code of the last purchase dialog. */
    public final MutableLiveData<Integer> purchaseResult = new MutableLiveData<>();
    public final BillingManager billingManager;

    public DonateViewModel(@NonNull Application application) {
        super(application);
        billingManager = new BillingManager(application, responseCode -> {
            purchaseResult.setValue(responseCode);
            // A successful or already owned purchase marks the donation owned straight away,
            // without waiting for a fresh query.
            if (responseCode == BillingService.OK || responseCode == BillingService.ITEM_ALREADY_OWNED) {
                donationState.setValue(true);
            }
            return Unit.INSTANCE;
        }, donated -> {
            donationState.setValue(donated);
            return Unit.INSTANCE;
        });
        // Both callbacks use setValue, so this query and every purchase must run on the main
        // thread.
        billingManager.whenConnected(new QueryInAppPurchasesAction(billingManager));
    }
}
