/*
 * Supplies random numbers for the calling thread through ThreadLocalRandom, both as a bounded int
 * and as the Random instance itself.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.util.AbstractRandom;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends AbstractRandom {
    @Override
    public int nextIntRange(int min, int max) {
        // min is inclusive and max exclusive; ThreadLocalRandom throws if max is not greater than
        // min.
        return ThreadLocalRandom.current().nextInt(min, max);
    }

    @Override
    public Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(random, "current()");
        return random;
    }
}
