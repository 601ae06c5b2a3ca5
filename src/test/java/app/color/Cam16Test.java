/*
 * Checks the Cam16 colour model under the default viewing conditions. Pure red must have fixed
 * hue, chroma and lightness, and a set of colours must survive round trips through toInt and
 * through fromJch.
 */
package app.color;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Cam16Test {
    /**
     * Covers the three primaries, white, black and three mixed colours.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK,
            0xFF8040C0, 0xFF123456, 0xFFFFCC00};

    @Test
    public void redHasTheStandardAppearanceUnderDefaultConditions() {
        Cam16 red = Cam16.fromInt(Color.RED);
        // Each value is compared within 0.01.
        assertEquals(27.408f, red.hue, 0.01f);
        assertEquals(113.357f, red.chroma, 0.01f);
        assertEquals(46.445f, red.lightness, 0.01f);
    }

    @Test
    public void toIntUndoesFromIntAndFromJchMatchesFromInt() {
        for (int color : COLORS) {
            Cam16 cam = Cam16.fromInt(color);
            int back = cam.toInt(ViewingConditions.DEFAULT);
            String name = Integer.toHexString(color);
            // After the round trip, each channel may differ by 1 out of 255, to allow for
            // rounding.
            assertEquals(name, Color.red(color), Color.red(back), 1);
            assertEquals(name, Color.green(color), Color.green(back), 1);
            assertEquals(name, Color.blue(color), Color.blue(back), 1);

            // Rebuilding from lightness, chroma and hue must give back jStar, aStar and bStar
            // within 0.001.
            Cam16 jch = Cam16.fromJch(cam.lightness, cam.chroma, cam.hue);
            assertEquals(name, cam.jStar, jch.jStar, 0.001f);
            assertEquals(name, cam.aStar, jch.aStar, 0.001f);
            assertEquals(name, cam.bStar, jch.bStar, 0.001f);
        }
    }
}
