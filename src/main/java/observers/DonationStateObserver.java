/*
 * Redraws the donate card on every change of the owned state. It does nothing before the fragment
 * has a view or while the state is still null, and it sets the fragment as the click listener
 * again each time, replacing the previous listener.
 */
package observers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.fragments.donate.DonateFragment;

/**
 * The app's observer of DonateViewModel.donationState: the donate button, with the fragment as its
 * click listener, while the donation is not owned; a thank-you once it is.
 */
public final class DonationStateObserver implements Observer<Boolean> {
    public final DonateFragment fragment;

    public DonationStateObserver(DonateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean donated) {
        View view = fragment.getView();
        if (view == null || donated == null) return;
        MaterialButton btnDonate = view.findViewById(R.id.btnDonate);
        TextView stateTextView = view.findViewById(R.id.donationStateTextView);
        btnDonate.setOnClickListener(fragment);
        btnDonate.setVisibility(donated ? View.GONE : View.VISIBLE);
        // A false state clears the text, so a thank-you does not stay after a change back.
        stateTextView.setText(donated ? fragment.getString(R.string.donate_state_donated) : "");
    }
}
