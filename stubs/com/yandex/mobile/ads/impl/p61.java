// Stand-in for the Yandex Mobile Ads SDK's bidder-token listener.
package com.yandex.mobile.ads.impl;

public interface p61 {
    void a(String bidderToken);
}
