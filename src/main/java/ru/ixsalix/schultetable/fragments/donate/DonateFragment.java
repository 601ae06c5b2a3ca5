/*
 * Shows the donation screen and starts a purchase when the donate button is clicked. The
 * DonateViewModel is held by a lazy delegate scoped to this fragment. Once the view exists, its
 * donationState and purchaseResult live data are observed. A click on the donate button hands a
 * PurchaseLauncher to the view model's BillingManager through whenConnected and logs a
 * button_click analytics event.
 */
package ru.ixsalix.schultetable.fragments.donate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import app.billing.BillingManager;
import app.billing.PurchaseLauncher;

import donation.DonateViewModel;

import observers.DonationStateObserver;
import observers.PurchaseResultObserver;

import ru.ixsalix.schultetable.R;

public final class DonateFragment extends Fragment implements View.OnClickListener {

    /**
     * Resolved on the first getValue call made by getViewModel, then reused for every later call.
     */
    public final Lazy viewModelDelegate;

    public final DonateViewModel getViewModel() {
        return (DonateViewModel) viewModelDelegate.getValue();
    }

    /**
     * Passing null as the factory producer makes the delegate use the fragment's default view
     * model factory.
     */
    public DonateFragment() {
        // The view model is kept in this fragment's own ViewModelStore
        Function0<Fragment> ownerProducer = () -> this;
        // The store is looked up only when the lazy value is first read, not while the constructor
        // runs.
        Function0<ViewModelStore> storeProducer =
                () -> ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(DonateViewModel.class),
                storeProducer,
                null
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_donate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and registered again for a recreated view.
        getViewModel().donationState.observe(getViewLifecycleOwner(), new DonationStateObserver(this));
        getViewModel().purchaseResult.observe(getViewLifecycleOwner(), new PurchaseResultObserver(this));
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the donate button is handled. With no activity, both the purchase and the analytics
        // event are skipped.
        if (view.getId() == R.id.btnDonate) {
            Activity activity = getActivity();
            if (activity != null) {
                DonateViewModel viewModel = getViewModel();
                Objects.requireNonNull(viewModel);
                BillingManager billingManager = viewModel.billingManager;
                Objects.requireNonNull(billingManager);
                // The analytics event below is logged as soon as whenConnected returns,
                // independent of how the purchase ends.
                billingManager.whenConnected(new PurchaseLauncher(billingManager, activity));
                Context applicationContext = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
                Bundle bundle = new Bundle();
                bundle.putString("button_id", "donation");
                FirebaseAnalytics.getInstance(applicationContext).logEvent("button_click", bundle);
            }
        }
    }
}
