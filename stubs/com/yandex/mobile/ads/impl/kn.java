// Stand-in for the Yandex Mobile Ads SDK's bundled player type kn: d_2 is a value restored from a Bundle.
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public final class kn {
    public static final class d_2 implements cf {
        public final Bundle bundle;

        private d_2(Bundle bundle) {
            this.bundle = bundle;
        }

        public static d_2 c(Bundle bundle) {
            return new d_2(bundle);
        }
    }
}
