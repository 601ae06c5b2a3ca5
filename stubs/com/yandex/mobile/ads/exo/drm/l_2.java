// Stand-in for the Yandex Mobile Ads SDK's bundled player DRM type l_2 and its provider c_2.
package com.yandex.mobile.ads.exo.drm;

import java.util.UUID;

public interface l_2 {
    interface c_2 {
        l_2 a(UUID uuid);
    }
}
