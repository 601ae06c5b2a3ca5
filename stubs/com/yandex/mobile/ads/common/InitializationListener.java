// Stand-in for the Yandex Mobile Ads SDK (not served): the initialisation callback.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
