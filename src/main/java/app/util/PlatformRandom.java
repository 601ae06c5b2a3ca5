/*
 * Hands the Random returned by implStorage to AbstractRandom, which builds each of its int draws
 * on it.
 */
package app.util;

import java.util.Random;

public final class PlatformRandom extends AbstractRandom {
    public final PlatformRandomStorage implStorage = new PlatformRandomStorage();

    @Override
    public Random getRandom() {
        return this.implStorage.get();
    }
}
