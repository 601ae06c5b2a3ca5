/*
 * Turns a billing response code into one of three toasts: success for OK or already owned,
 * cancelled for USER_CANCELED, error for anything else.
 */
package observers;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.android.vending.billing.BillingService;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.fragments.donate.DonateFragment;

/**
 * Tells the outcome of a purchase dialog (its billing response code) in a toast, once: then it
 * clears the outcome, so a view of the screen made again does not tell it again.
 */
public final class PurchaseResultObserver implements Observer<Integer> {
    public final DonateFragment fragment;

    public PurchaseResultObserver(DonateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer responseCode) {
        Context context = fragment.getContext();
        // Null is the cleared outcome, so the setValue(null) below comes back here and stops
        // without a second toast.
        if (context == null || responseCode == null) return;
        int message;
        if (responseCode == BillingService.OK || responseCode == BillingService.ITEM_ALREADY_OWNED) {
            message = R.string.purchase_result_ok;
        } else if (responseCode == BillingService.USER_CANCELED) {
            message = R.string.purchase_result_canceled;
        } else {
            message = R.string.purchase_result_error;
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        // Clearing only after the toast, and only when a context exists, means a result that
        // arrives with no context stays for the next observer.
        fragment.getViewModel().purchaseResult.setValue(null);
    }
}
