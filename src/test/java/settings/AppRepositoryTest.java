/*
 * Checks that AppRepository's constructor takes a trailing bit mask in which bit i replaces the
 * i-th of its thirteen values with that value's default, comparing the toString output field by
 * field.
 */
package settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppRepositoryTest {

    @Test
    public void eachMaskBitTakesThatValuesDefault() {
        String given = "AppRepository(type=2, size=7, style=3, order=2, alphabet=4, clickWhenFound=false, "
                + "shuffleOnClick=false, multiColor=true, vibration=false, showDot=true, showSymbolToFind=false, "
                + "dotOpacity=0.9, increasedFontSize=true)";
        String defaults = "AppRepository(type=1, size=5, style=1, order=1, alphabet=1, clickWhenFound=true, "
                + "shuffleOnClick=true, multiColor=false, vibration=true, showDot=false, showSymbolToFind=true, "
                + "dotOpacity=0.5, increasedFontSize=false)";
        // Cutting the 14-character "AppRepository(" prefix and the closing parenthesis leaves
        // thirteen "name=value" fields in constructor order, so index bit matches mask bit.
        String[] g = given.substring(14, given.length() - 1).split(", ");
        String[] d = defaults.substring(14, defaults.length() - 1).split(", ");
        for (int bit = 0; bit < 13; bit++) {
            String[] expected = g.clone();
            // For example, bit 1 (mask 2) expects only size=7 to become size=5.
            expected[bit] = d[bit];
            assertEquals("bit " + bit, "AppRepository(" + String.join(", ", expected) + ")", make(1 << bit).toString());
        }
        assertEquals(given, make(0).toString());
        // 8191 is 2^13 - 1, with every bit set, so all fields take their defaults.
        assertEquals(defaults, make(8191).toString());
    }

    private static AppRepository make(int mask) {
        return new AppRepository(2, 7, 3, 2, 4, false, false, true, false, true, false, 0.9f, true, mask);
    }
}
