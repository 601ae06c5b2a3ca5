/*
 * Defines an int generator with three primitive draws (bits, full int, bounded int) and a uniform
 * range draw built on them. DefaultRandom forwards every call to the platform instance, which is
 * created once when the class loads.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import platform.Platforms;

public abstract class RandomSource {
    public static final DefaultRandom defaultRandom = new DefaultRandom(null);
    /**
     * DefaultRandom reads this field only when a method is called, so it does not matter that
     * defaultRandom is built first.
     */
    public static final RandomSource platformRandom = Platforms.implementation.platformRandom();

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public abstract int nextIntUntil(int until);

    /**
     * Returns a uniform int in [from, until). The method picks one of three strategies depending
     * on the span size n.
     */
    public int nextIntRange(int from, int until) {
        if (until > from) {
            int n = until - from;
            int number;
            // When until - from overflows, n is negative. For example, from = -2000000000 and
            // until = 2000000000 give a negative n, so that case goes to the full-int loop below.
            // Integer.MIN_VALUE is treated as a span of 2^31 and handled as a power of two.
            if (n > 0 || n == Integer.MIN_VALUE) {
                // The test keeps only the lowest set bit, so it holds only for powers of two. For
                // example, n = 8 gives nextBits(31 - 28) = nextBits(3), a value in 0..7 that is
                // added to from.
                if ((-n & n) == n) {
                    number = this.nextBits(31 - Integer.numberOfLeadingZeros(n));
                } else {
                    // Reject values from the incomplete last block to stay uniform
                    int bits;
                    // bits - number is the start of bits's block of n. Adding n - 1 overflows to a
                    // negative value exactly when that block runs past Integer.MAX_VALUE, and the
                    // loop then draws again.
                    do {
                        bits = this.nextInt() >>> 1;
                        number = bits % n;
                    } while (bits - number + (n - 1) < 0);
                }

                return from + number;
            } else {
                // The span is wider than the int range, so full ints are drawn until one lands
                // inside [from, until).
                do {
                    number = this.nextInt();
                } while (from > number || number >= until);

                return number;
            }
        }

        // Reached when until <= from, including equal bounds.
        throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
    }

    public static final class DefaultRandom extends RandomSource implements Serializable {
        public DefaultRandom(DefaultConstructorMarker marker) {
        }

        @Override
        public int nextBits(int bitCount) {
            return RandomSource.platformRandom.nextBits(bitCount);
        }

        @Override
        public int nextInt() {
            return RandomSource.platformRandom.nextInt();
        }

        @Override
        public int nextIntUntil(int until) {
            return RandomSource.platformRandom.nextIntUntil(until);
        }

        @Override
        public int nextIntRange(int from, int until) {
            return RandomSource.platformRandom.nextIntRange(from, until);
        }
    }
}
