// Stand-in for the Yandex Mobile Ads SDK's internal class m90: the receiver of app.color.Utils.decodeBase64.
package com.yandex.mobile.ads.impl;

public final class m90 {
}
