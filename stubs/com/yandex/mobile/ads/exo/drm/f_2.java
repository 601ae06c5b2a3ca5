// Stand-in for the Yandex Mobile Ads SDK's bundled player DRM session reference (release()).
package com.yandex.mobile.ads.exo.drm;

public final class f_2 {
    public interface b_2 {
        void release();
    }
}
