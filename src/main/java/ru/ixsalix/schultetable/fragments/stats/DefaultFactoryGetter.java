/*
 * Wraps a fragment in a Kotlin zero-argument lambda. The factory is looked up only when invoke
 * runs, not at construction, so the object can be built before the fragment is attached.
 */
package ru.ixsalix.schultetable.fragments.stats;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument supplier of fragment.requireActivity()'s default factory. StatsFragment pairs it with
 * ViewModelStoreGetter for ActivityViewModel.
 */
public final class DefaultFactoryGetter extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached. This
        // code therefore works only from the first ViewModel read onward.
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public DefaultFactoryGetter(Fragment fragment) {
        // Zero is the lambda arity, matching Function0.
        super(0);
        this.fragment = fragment;
    }

}
