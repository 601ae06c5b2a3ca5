// Stand-in for the Yandex Mobile Ads SDK's bidder-token loader: no ad network is reached, so no token is handed on.
package com.yandex.mobile.ads.impl;

import com.yandex.mobile.ads.base.model.BiddingSettings;

public final class dd {
    public static void a(dd loader, BiddingSettings settings, p61 listener) {
        listener.a(null);
    }
}
