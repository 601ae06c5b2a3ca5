/*
 * Invisible span that takes up a fixed width and reserves vertical space in the line. draw paints
 * nothing, so only getSize affects layout.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.style.ReplacementSpan;

public final class FixedWidthSpan extends ReplacementSpan {
    public final int width;
    public final int ascent;
    public final float descent;

    /**
     * ascent is the total reserved height measured down to the descent. For example, ascent 20
     * with descent 4 reserves 16 pixels above the baseline and 4 below.
     */
    public FixedWidthSpan(int width, int ascent, float descent) {
        this.width = width;
        this.ascent = ascent;
        this.descent = descent;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        if (fontMetricsInt != null) {
            // Before Android P, the first span of the text clears the metrics, so the values below
            // replace the font's values instead of being merged with them.
            if (start == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                fontMetricsInt.top = 0;
                fontMetricsInt.ascent = 0;
                fontMetricsInt.bottom = 0;
                fontMetricsInt.descent = 0;
                fontMetricsInt.leading = 0;
            }

            // min and max only widen the existing metrics, so a larger font on the same line keeps
            // its own extent.
            int lineAscent = -(int) (float) Math.ceil(this.ascent - this.descent);
            fontMetricsInt.ascent = Math.min(lineAscent, fontMetricsInt.ascent);
            fontMetricsInt.top = Math.min(lineAscent, fontMetricsInt.top);
            int lineDescent = (int) (float) Math.ceil(this.descent);
            fontMetricsInt.descent = Math.max(lineDescent, fontMetricsInt.descent);
            fontMetricsInt.bottom = Math.max(lineDescent, fontMetricsInt.bottom);
            fontMetricsInt.leading = fontMetricsInt.descent - fontMetricsInt.ascent;
        }

        // The width is fixed and does not depend on the covered text or the paint.
        return this.width;
    }
}
