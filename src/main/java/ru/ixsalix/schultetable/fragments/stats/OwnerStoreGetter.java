package ru.ixsalix.schultetable.fragments.stats;

import aa.a_2;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.l0_2;

import cast.k_2;

/**
 * Calls ownerProducer on every invoke and returns that owner's store. The producer's result must
 * be an l0_2, or the cast throws.
 */
public final class OwnerStoreGetter extends k_2 implements a_2 {
    public final a_2 ownerProducer;

    @Override
    public Object invoke() {
        k0_2 viewModelStore = ((l0_2) ownerProducer.invoke()).u();
        v3.a_2.f(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public OwnerStoreGetter(a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

}
