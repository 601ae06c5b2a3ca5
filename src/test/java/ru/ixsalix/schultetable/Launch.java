/*
 * Runs the app's launch path. It builds the splash activity and polls the looper until the splash
 * starts another activity. It then builds MainActivity from that intent, renders its decor view
 * into a PNG and prints every visible, non-empty text in the tree. The public static helpers let
 * other tests reset process-wide state and get the splash's next intent. Native graphics mode
 * makes drawing produce real pixels for the picture.
 */
package ru.ixsalix.schultetable;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ru.ixsalix.schultetable.activities.main.MainActivity;
import ru.ixsalix.schultetable.activities.splash.SplashScreenActivity;
import ru.ixsalix.schultetable.database.SchulteDatabase;

/**
 * Starts the app in its host: the launcher activity, then what it opens when the splash is done;
 * writes target/screen.png and prints the texts on screen (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /**
     * Robolectric keeps static fields from one test to the next: forget the last test's view-model
     * factory (a process-wide singleton holding that test's application, its preferences and files),
     * its activities (a night-mode change would recreate them), its database and finished-table count.
     */
    public static void freshApp() throws ReflectiveOperationException {
        // The field is private, so it is reached by reflection. It is cleared before the night
        // mode is set, so that setting has no old activities to recreate.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Nulling the cached factory makes the next one be created for the current test's
        // application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // The old database is closed before its reference is dropped, so its file is not left
        // open.
        if (SchulteDatabase.instance != null) SchulteDatabase.instance.close();
        SchulteDatabase.instance = null;
        SchulteApp.counter = 0;
    }

    /** Runs the main looper until done holds (background work included), for up to 5 s. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // 50 rounds of 100 ms give the 5 s limit. idle runs queued main-thread work, and the sleep
        // gives background threads time to post their results.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        return false;
    }

    /** Lets the splash finish; returns the intent it started (null if none within 5 s). */
    public static Intent finishSplash(SplashScreenActivity splash) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent, because getNextStartedActivity
        // removes it from the shadow's queue. If the wait runs out, next[0] stays null.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void start() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = finishSplash(splash);
        AppCompatActivity shown = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The sleep lets background loads started during setup post their results, and idle then
        // runs them before the screen is drawn.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory and made absolute so the printed location
        // is unambiguous.
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + shown.getClass().getSimpleName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        printTexts(root);
        System.out.println("Picture: " + png);
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
