/*
 * Each thread gets its own Random on its first get, so no instance is shared between threads.
 */
package app.util;

import java.util.Random;

/**
 * One java.util.Random per thread for PlatformRandom.
 */
final class PlatformRandomStorage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
