// Stand-in for the Yandex Mobile Ads SDK (not served): an interstitial ad that "loads" and
// "shows" by recording it; nothing is fetched or drawn.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;

public final class InterstitialAd {
    private boolean loaded;
    private int shown;

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
        // Loaded at once, request ignored; the SDK loads asynchronously and can fail.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once: it is then used up. */
    public void show() {
        if (loaded) {
            loaded = false;
            shown++;
        }
    }

    public void destroy() {
        loaded = false;
    }

    /** How many times this ad was shown (what a test reads instead of the screen). */
    public int getShownCount() {
        return shown;
    }
}
