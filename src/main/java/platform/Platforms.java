/*
 * A single shared instance picks the random source by API level; each call to platformRandom makes
 * a new source object, so the check runs afresh per call.
 */
package platform;

import android.os.Build;

import app.random.ThreadLocalRandomSource;
import app.util.PlatformRandom;
import app.util.RandomSource;

/**
 * The platform's implementations behind RandomSource.platformRandom.
 */
public class Platforms {
    public static final Platforms implementation = new Platforms();

    /**
     * ThreadLocalRandom where the platform seeds it well (Android 14 and later), else one
     * java.util.Random per thread.
     */
    public RandomSource platformRandom() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new ThreadLocalRandomSource() : new PlatformRandom();
    }
}
