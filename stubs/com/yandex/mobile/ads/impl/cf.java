// Stand-in for the Yandex Mobile Ads SDK's bundled player type cf: a value restored from a Bundle.
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public interface cf {
    interface a_2 {
        cf a(Bundle bundle);
    }
}
