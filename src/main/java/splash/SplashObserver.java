/*
 * Reacts to the splash readiness flag. On true it starts MainActivity and finishes the splash, so
 * Back does not return to it; false and null are ignored.
 */
package splash;

import android.content.Intent;

import androidx.lifecycle.Observer;

import ru.ixsalix.schultetable.activities.main.MainActivity;
import ru.ixsalix.schultetable.activities.splash.SplashScreenActivity;

/**
 * Opens the main screen and ends the splash once SplashViewModel.splashReady turns true.
 */
public final class SplashObserver implements Observer<Boolean> {
    public final SplashScreenActivity activity;

    public SplashObserver(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean ready) {
        // Boolean.TRUE.equals avoids unboxing a null value.
        if (Boolean.TRUE.equals(ready)) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
