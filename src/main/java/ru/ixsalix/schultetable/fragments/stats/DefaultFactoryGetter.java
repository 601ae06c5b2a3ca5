package ru.ixsalix.schultetable.fragments.stats;

import aa.a_2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.j0_2;

import cast.k_2;

/**
 * Zero-argument supplier of the factory from fragment.y0().s(). StatsFragment pairs it with
 * ViewModelStoreGetter for ActivityViewModel.
 */
public final class DefaultFactoryGetter extends k_2 implements a_2 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        j0_2.b_2 defaultViewModelProviderFactory = fragment.y0().s();
        v3.a_2.f(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public DefaultFactoryGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
