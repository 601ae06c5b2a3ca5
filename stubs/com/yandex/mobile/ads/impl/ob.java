// Stand-in for the Yandex Mobile Ads SDK's bundled player type ob: a value restored from a Bundle.
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public final class ob implements cf {
    public final Bundle bundle;

    private ob(Bundle bundle) {
        this.bundle = bundle;
    }

    public static ob b(Bundle bundle) {
        return new ob(bundle);
    }
}
