package ru.ixsalix.schultetable.activities.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.l_2;
import androidx.appcompat.app.n;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.k0_2;
import androidx.preference.k_2;

import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.impl.fp1;

import ru.ixsalix.schultetable.SchulteApp;

import splash.SplashObserver;
import app.splash.SplashViewModel;

import v3.a_2;

public final class SplashScreenActivity extends l_2 {

    @Override
    public void onCreate(Bundle bundle) {
        // dark_mode is read before super.onCreate; true passes 2, and false or missing passes 1,
        // to n.y.
        Context applicationContext = getApplicationContext();
        SharedPreferences preferences = k_2.a(applicationContext);
        boolean darkTheme = preferences.getBoolean("dark_mode", false);
        n.y(darkTheme ? 2 : 1);

        super.onCreate(bundle);
        // Ads are initialised only when pref_ad_free is false or has never been stored.
        if (!preferences.getBoolean("pref_ad_free", false)) {

            Context applicationContext2 = getApplicationContext();
            a_2.h(applicationContext2, "applicationContext");
            MobileAds.initialize(applicationContext2, new fp1(SchulteApp.repository, applicationContext2));
        }
        k0_2 store = u();
        j0_2.b_2 factory = s();
        String canonicalName = SplashViewModel.class.getCanonicalName();
        // Local and anonymous classes have a null canonical name, so no key could be built.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // One key per class name means the store keeps at most one SplashViewModel under it.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        g0_2 viewModel = store.a.get(key);
        if (SplashViewModel.class.isInstance(viewModel)) {
            if (factory instanceof j0_2.e_2) {
                ((j0_2.e_2) factory).b(viewModel);
            }
        } else {
            viewModel = factory instanceof j0_2.c_2
                    ? ((j0_2.c_2) factory).c(key, SplashViewModel.class)
                    : factory.a(SplashViewModel.class);
            // Any entry displaced under the same key has e() called before being dropped.
            g0_2 previous = store.a.put(key, viewModel);
            if (previous != null) {
                previous.e();
            }
        }
        ((SplashViewModel) viewModel).splashReady.e(this, new SplashObserver(this));
    }
}
