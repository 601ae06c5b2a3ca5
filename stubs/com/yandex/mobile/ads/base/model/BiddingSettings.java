// Stand-in for the Yandex Mobile Ads SDK's bidding settings.
package com.yandex.mobile.ads.base.model;

public final class BiddingSettings {
}
