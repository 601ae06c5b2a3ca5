package ru.ixsalix.schultetable.fragments.stats;

import aa.a_2;

import androidx.fragment.app.Fragment;

import cast.k_2;

/**
 * Returns the fragment itself. OwnerStoreGetter wraps it to scope StatsViewModel to that fragment.
 */
public final class FragmentGetter extends k_2 implements a_2 {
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
