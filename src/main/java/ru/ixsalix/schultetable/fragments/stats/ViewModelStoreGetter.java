/*
 * Store lookup is deferred to invoke. A ViewModel read through this getter therefore lives in the
 * activity's store and outlives any single fragment.
 */
package ru.ixsalix.schultetable.fragments.stats;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument supplier of the store from fragment.requireActivity(). StatsFragment uses it to scope
 * ActivityViewModel beyond itself.
 */
public final class ViewModelStoreGetter extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        // Throws IllegalStateException if the fragment is not attached when the model is first
        // read.
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
