/*
 * Checks how LineHeightPadSpan rewrites font metrics in chooseHeight for lines it covers. The
 * first line gets the span's line height plus its padding, and later wrapped lines start from the
 * first line's saved metrics. Plain strings and lines outside the span keep their metrics.
 */
package app.span;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineHeightPadSpanTest {

    private static Paint.FontMetricsInt metrics() {
        Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
        fm.top = -24;
        fm.ascent = -20;
        fm.descent = 5;
        return fm;
    }

    @Test
    public void firstLineGetsHeightAndPaddingLaterLinesReuseItsMetrics() {
        SpannableString text = new SpannableString("abcd\nef");
        // Padding 6 and height 50. The test metrics give a 25-pixel line, from ascent -20 to
        // descent 5.
        LineHeightPadSpan span = new LineHeightPadSpan(6, 50);
        text.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Paint.FontMetricsInt first = metrics();
        span.chooseHeight(text, 0, 2, 0, 0, first);
        // descent - ascent = 10 - (-46) = 56, which is the 50 height plus the 6 padding, and top
        // moves from -24 by the same 6 to -30.
        assertEquals(10, first.descent);
        assertEquals(-46, first.ascent);
        assertEquals(-30, first.top);

        // a wrapped second line of the span starts from the first line's saved metrics
        Paint.FontMetricsInt second = new Paint.FontMetricsInt();
        second.ascent = -1;
        second.descent = 1;
        span.chooseHeight(text, 2, 4, 0, 0, second);
        assertEquals(10, second.descent);
        // Its own ascent of -1 and descent of 1 are replaced: 10 - (-40) = 50 is the height
        // without the padding, and top stays at the first line's -24.
        assertEquals(-40, second.ascent);
        assertEquals(-24, second.top);
    }

    @Test
    public void plainTextAndLinesOutsideTheSpanAreLeftAlone() {
        LineHeightPadSpan span = new LineHeightPadSpan(6, 50);
        Paint.FontMetricsInt plain = metrics();
        // A plain String has no spans, so the metrics stay as they were.
        span.chooseHeight("ab", 0, 2, 0, 0, plain);
        assertEquals(-20, plain.ascent);
        assertEquals(5, plain.descent);

        SpannableString text = new SpannableString("ab\ncd\nef");
        LineHeightPadSpan later = new LineHeightPadSpan(0, 50);
        text.setSpan(later, 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Paint.FontMetricsInt before = metrics();
        // The line from 0 to 3 ends where the span over "cd" begins, so it is not the span's line
        // and keeps its metrics.
        later.chooseHeight(text, 0, 3, 0, 0, before);
        assertEquals(-20, before.ascent);
        assertEquals(5, before.descent);
    }
}
