/*
 * Splash activity that applies the saved night-mode preference, starts the Yandex Mobile Ads SDK
 * unless ad-free is set, then observes SplashViewModel's ready signal through a SplashObserver.
 */
package ru.ixsalix.schultetable.activities.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.preference.PreferenceManager;

import com.yandex.mobile.ads.common.MobileAds;

import ru.ixsalix.schultetable.SchulteApp;

import splash.AdsInitializationListener;
import splash.SplashObserver;
import app.splash.SplashViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SplashScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        // dark_mode is read before super.onCreate; true passes MODE_NIGHT_YES, and false or missing
        // passes MODE_NIGHT_NO, to setDefaultNightMode.
        Context applicationContext = getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        boolean darkTheme = preferences.getBoolean("dark_mode", false);
        AppCompatDelegate.setDefaultNightMode(darkTheme ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

        // Night mode is set before super.onCreate so the activity is created with the chosen theme
        // instead of being recreated afterwards.
        super.onCreate(bundle);
        // Ads start only when pref_ad_free is false or absent; the listener receives the shared
        // repository and the application context.
        if (!preferences.getBoolean("pref_ad_free", false)) {

            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            MobileAds.initialize(applicationContext, new AdsInitializationListener(SchulteApp.repository, applicationContext));
        }
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // The provider returns the same SplashViewModel across configuration changes, so the ready
        // state survives rotation.
        SplashViewModel viewModel = new ViewModelProvider(store, factory).get(SplashViewModel.class);
        // Observation is tied to this activity's lifecycle, so the observer is removed when the
        // activity is destroyed.
        viewModel.getSplashReady().observe(this, new SplashObserver(this));
    }
}
