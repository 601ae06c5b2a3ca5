/*
 * A zero-argument Kotlin lambda that returns the fragment it was built with. Wrapped in
 * OwnerStoreGetter, it scopes StatsViewModel to this fragment's own store.
 */
package ru.ixsalix.schultetable.fragments.stats;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class FragmentGetter extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return fragment;
    }

    public FragmentGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
