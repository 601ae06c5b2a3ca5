package ru.ixsalix.schultetable.fragments.stats;

import aa.a_2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.k0_2;

import cast.k_2;

/**
 * Zero-argument supplier of the store from fragment.y0(). StatsFragment uses it to scope
 * ActivityViewModel beyond itself.
 */
public final class ViewModelStoreGetter extends k_2 implements a_2 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        k0_2 viewModelStore = fragment.y0().u();
        v3.a_2.f(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
