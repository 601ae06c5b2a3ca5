/*
 * Connects the ad SDK's initialisation callback to the repository. Only when the SDK reports that
 * it is ready is loadAd called, with the stored context, so no ad load starts before
 * initialisation.
 */
package splash;

import android.content.Context;

import com.yandex.mobile.ads.common.InitializationListener;

import data.Repository;

/**
 * The app's listener of the ad SDK initialisation (SplashScreenActivity): starts loading the ad.
 */
public final class AdsInitializationListener implements InitializationListener {
    public final Repository repository;
    public final Context context;

    public AdsInitializationListener(Repository repository, Context context) {
        this.repository = repository;
        this.context = context;
    }

    @Override
    public void onInitializationCompleted() {
        // May run more than once if the SDK calls back more than once; each call asks the
        // repository again.
        repository.loadAd(context);
    }
}
