/*
 * Robolectric tests of the text spans: how BitmapSpan scales, tints, enlarges line metrics and
 * offsets its drawing for anchors 0 and 1; the width and metrics FixedWidthSpan reserves; and that
 * LetterSpacingSpan and TypefaceSpan set the same paint state for measuring and drawing.
 */
package ui.span;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpansTest {

    /**
     * Top is set equal to ascent, so the assertions on top show whether a span moves it together
     * with ascent; leading starts at 0.
     */
    private static Paint.FontMetricsInt metrics(int ascent, int descent, int bottom) {
        Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
        fm.top = ascent;
        fm.ascent = ascent;
        fm.descent = descent;
        fm.bottom = bottom;
        return fm;
    }

    /**
     * Every span wraps a 200x100 bitmap, so its 2:1 ratio shows whether the box keeps or stretches
     * the aspect; anchor 0 is the baseline, 1 the line bottom.
     */
    private static BitmapSpan span(int w, int h, boolean keep, int anchor, Integer color) {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        return new BitmapSpan(RuntimeEnvironment.getApplication(), bitmap, 5f, w, h, color,
                PorterDuff.Mode.SRC_IN, keep, anchor);
    }

    @Test
    public void bitmapSpanScalesIntoItsBoxAndTintsOnlyWithAColour() {
        // With the ratio kept, 200x100 scaled by 0.25 fits the 50x50 box as 50x25.
        BitmapSpan fitted = span(50, 50, true, 0, null);
        assertEquals(50, fitted.drawable.getBounds().right);
        assertEquals(25, fitted.drawable.getBounds().bottom);
        assertNull(fitted.drawable.getColorFilter());
        BitmapSpan stretched = span(30, 40, false, 0, 0xFF00FF00);
        assertEquals(30, stretched.drawable.getBounds().right);
        assertEquals(40, stretched.drawable.getBounds().bottom);
        assertNotNull(stretched.drawable.getColorFilter());
        // no box given: natural size
        assertEquals(200, span(0, 0, true, 0, null).drawable.getBounds().right);
    }

    @Test
    public void bitmapSpanMetricsFollowTheAnchor() {
        Paint.FontMetricsInt baseline = metrics(-10, 3, 10);
        // With anchor 0, the 40-pixel height lies 35 above and 5 below the baseline, beyond the
        // line's -10 and 3, so ascent, top and descent widen and leading becomes 40.
        assertEquals(30, span(30, 40, false, 0, null).getSize(new Paint(), "x", 1, 2, baseline));
        assertEquals(-35, baseline.ascent);
        assertEquals(-35, baseline.top);
        assertEquals(5, baseline.descent);
        assertEquals(40, baseline.leading);

        Paint.FontMetricsInt bottom = metrics(-10, 3, 10);
        span(30, 40, false, 1, null).getSize(new Paint(), "x", 1, 2, bottom);
        assertEquals(-25, bottom.ascent);
        assertEquals(10, bottom.descent);
        assertEquals(10, bottom.bottom);

        // the span only enlarges the line
        Paint.FontMetricsInt tall = metrics(-100, 50, 60);
        // This line already reaches -100 and 50, beyond the span's -35 and 5, so nothing changes.
        span(30, 40, false, 0, null).getSize(new Paint(), "x", 1, 2, tall);
        assertEquals(-100, tall.ascent);
        assertEquals(50, tall.descent);
    }

    @Test(expected = kotlin.NoWhenBranchMatchedException.class)
    public void bitmapSpanRejectsAnUnknownAnchor() {
        // Anchor 2 matches no branch of the span's Kotlin when expression, so getSize throws.
        span(30, 40, false, 2, null).getSize(new Paint(), "x", 1, 2, metrics(-10, 3, 10));
    }

    @Test
    public void bitmapSpanDrawsOnTheBaselineOrTheLineBottom() {
        float[] moved = new float[2];
        // This canvas records the last translation instead of moving, so the draw offset can be
        // read back.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void translate(float dx, float dy) {
                moved[0] = dx;
                moved[1] = dy;
            }
        };
        // Baseline anchor at y=100: 100 - 35 = 65, so the image top sits 35 above the baseline.
        span(30, 40, false, 0, null).draw(canvas, "x", 0, 1, 7f, 0, 100, 120, new Paint());
        assertEquals(7f, moved[0], 0f);
        assertEquals(65f, moved[1], 0f);
        // Bottom anchor measures from bottom=120 instead: 120 - 35 = 85.
        span(30, 40, false, 1, null).draw(canvas, "x", 0, 1, 7f, 0, 100, 120, new Paint());
        assertEquals(85f, moved[1], 0f);
    }

    @Test
    public void fixedWidthSpanReservesWidthAndEnlargesMetrics() {
        Paint.FontMetricsInt fm = metrics(-10, 3, 4);
        // Width 42 comes back unchanged, and leading 31 equals the 26 + 5 that the enlarged ascent
        // and descent span.
        assertEquals(42, new FixedWidthSpan(42, 30, 4.5f).getSize(new Paint(), "x", 1, 2, fm));
        assertEquals(-26, fm.ascent);
        assertEquals(-26, fm.top);
        assertEquals(5, fm.descent);
        assertEquals(5, fm.bottom);
        assertEquals(31, fm.leading);
        Paint.FontMetricsInt big = metrics(-40, 9, 9);
        new FixedWidthSpan(42, 30, 4.5f).getSize(new Paint(), "x", 1, 2, big);
        assertEquals(-40, big.ascent);
        assertEquals(9, big.descent);
        // A null metrics object is accepted, and only the width is returned.
        assertEquals(7, new FixedWidthSpan(7, 1, 1f).getSize(new Paint(), "x", 0, 1, null));
    }

    @Test
    public void metricAffectingSpansSetTheSameStateForMeasureAndDraw() {
        TextPaint measure = new TextPaint();
        TextPaint draw = new TextPaint();
        new LetterSpacingSpan(0.25f).updateMeasureState(measure);
        new LetterSpacingSpan(0.25f).updateDrawState(draw);
        assertEquals(0.25f, measure.getLetterSpacing(), 0f);
        assertEquals(0.25f, draw.getLetterSpacing(), 0f);
        new TypefaceSpan(Typeface.MONOSPACE).updateMeasureState(measure);
        new TypefaceSpan(Typeface.MONOSPACE).updateDrawState(draw);
        assertSame(Typeface.MONOSPACE, measure.getTypeface());
        assertSame(Typeface.MONOSPACE, draw.getTypeface());
    }
}
