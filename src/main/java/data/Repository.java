/*
 * Holds at most one interstitial ad at a time. loadAd always replaces the held ad with a new one
 * whose load has been requested; showAd and reset act only on an ad already held, so both do
 * nothing until loadAd has run once, and each replaces the used or destroyed ad at once.
 */
package data;

import android.app.Activity;
import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

/**
 * The app's interstitial ad (SchulteApp.repository). Loading starts once the ad SDK is
 * initialised (AdsInitializationListener); every shown or reset ad is followed by a fresh one.
 */
public final class Repository {
    public InterstitialAd interstitialAd;

    public void loadAd(Context context) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.loadAd(new AdRequest.Builder().build());
        this.interstitialAd = ad;
    }

    /**
     * Shows the ad if one has loaded; nothing happens while the SDK is not initialised.
     */
    public void showAd(Activity activity) {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null && ad.isLoaded()) {
            ad.show();
            // The activity serves as the context for the next ad.
            loadAd(activity);
        }
    }

    /**
     * Drops the ad held and loads a new one.
     */
    public void reset(Activity activity) {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.destroy();
            loadAd(activity);
        }
    }
}
