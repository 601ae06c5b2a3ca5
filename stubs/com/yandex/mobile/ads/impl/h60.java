// Stand-in for the Yandex Mobile Ads SDK's bundled player listener set: an event handed to each listener.
package com.yandex.mobile.ads.impl;

public final class h60 {
    public interface a_2 {
        void invoke(Object listener);
    }
}
