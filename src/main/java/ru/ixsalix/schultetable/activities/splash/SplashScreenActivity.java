package ru.ixsalix.schultetable.activities.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.preference.PreferenceManager;

import com.yandex.mobile.ads.common.MobileAds;
import splash.AdsInitializationListener;

import ru.ixsalix.schultetable.SchulteApp;

import splash.SplashObserver;
import app.splash.SplashViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SplashScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        // dark_mode is read before super.onCreate; true passes 2, and false or missing passes 1,
        // to setDefaultNightMode.
        Context applicationContext = getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        boolean darkTheme = preferences.getBoolean("dark_mode", false);
        AppCompatDelegate.setDefaultNightMode(darkTheme ? 2 : 1);

        super.onCreate(bundle);
        // Ads are initialised only when pref_ad_free is false or has never been stored.
        if (!preferences.getBoolean("pref_ad_free", false)) {

            Context applicationContext2 = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
            MobileAds.initialize(applicationContext2, new AdsInitializationListener(SchulteApp.repository, applicationContext2));
        }
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModel viewModel = new ViewModelProvider(store, factory).get(SplashViewModel.class);
        ((SplashViewModel) viewModel).getSplashReady().observe(this, new SplashObserver(this));
    }
}
