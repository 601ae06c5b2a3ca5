// Stand-in for the Yandex Mobile Ads SDK's bundled player type wo0: its event listener and a position restored from a Bundle.
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public final class wo0 {
    public interface d_2 {
        void onSeekProcessed();
    }

    public static final class e_2 implements cf {
        public final Bundle bundle;

        private e_2(Bundle bundle) {
            this.bundle = bundle;
        }

        public static e_2 b(Bundle bundle) {
            return new e_2(bundle);
        }
    }
}
