// Stand-in for the Yandex Mobile Ads SDK's bundled player DRM type d0_2: no DRM session is held, so there is nothing to release.
package com.yandex.mobile.ads.exo.drm;

public final class d0_2 {
    public static void a() {
    }
}
