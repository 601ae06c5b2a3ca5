// Stand-in for the Yandex Mobile Ads SDK's bundled player DRM type m_2, made for a scheme UUID.
package com.yandex.mobile.ads.exo.drm;

import java.util.UUID;

public final class m_2 implements l_2 {
    public final UUID uuid;

    private m_2(UUID uuid) {
        this.uuid = uuid;
    }

    public static m_2 d(UUID uuid) {
        return new m_2(uuid);
    }
}
