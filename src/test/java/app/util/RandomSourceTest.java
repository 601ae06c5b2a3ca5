/*
 * Runs three RandomSource implementations through nextIntRange(from, until), which draws from the
 * half-open range. Each must stay inside the range, reach every value of a small range, cope with
 * a range wider than Integer.MAX_VALUE, and refuse empty or reversed ranges.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import app.random.ThreadLocalRandomSource;

@RunWith(RobolectricTestRunner.class)
public class RandomSourceTest {
    private static final RandomSource[] SOURCES = {RandomSource.defaultRandom, new PlatformRandom(),
            new ThreadLocalRandomSource()};

    @Test
    public void everySourceCoversItsRangeAndNothingElse() {
        for (RandomSource source : SOURCES) {
            // 8 values: the power-of-two branch; 10 values: the general one
            assertEquals(8, draw(source, 3, 11));
            assertEquals(10, draw(source, -5, 5));
            // The width of 4,000,000,000 does not fit in an int, so until - from wraps to a
            // negative number, and the value must still land inside the range.
            int wide = source.nextIntRange(-2_000_000_000, 2_000_000_000);
            assertTrue(wide >= -2_000_000_000 && wide < 2_000_000_000);
        }
    }

    @Test
    public void emptyRangeIsRefused() {
        for (RandomSource source : SOURCES) {
            assertThrows(IllegalArgumentException.class, () -> source.nextIntRange(5, 5));
            assertThrows(IllegalArgumentException.class, () -> source.nextIntRange(6, 5));
        }
    }

    /**
     * 500 draws make a missed value very unlikely: for 8 values (7/8)^500 is about 1e-29, and for
     * 10 values it is about 1e-23.
     */
    private static int draw(RandomSource source, int from, int until) {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            int value = source.nextIntRange(from, until);
            // The message names the source and the value that fell outside.
            assertTrue(source + " gave " + value, value >= from && value < until);
            seen.add(value);
        }
        return seen.size();
    }
}
