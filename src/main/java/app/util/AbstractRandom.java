package app.util;

import java.util.Random;

/**
 * Every call asks getRandom for its source afresh.
 */
public abstract class AbstractRandom extends RandomSource {
    // Upper bitCount bits of a random int, zero when bitCount is 0
    @Override
    public int nextBits(int bitCount) {
        return getRandom().nextInt() >>> (32 - bitCount) & -bitCount >> 31;
    }

    @Override
    public int nextInt() {
        return this.getRandom().nextInt();
    }

    @Override
    public int nextIntUntil(int until) {
        // java.util.Random throws IllegalArgumentException when until is not positive.
        return this.getRandom().nextInt(until);
    }

    public abstract Random getRandom();
}
