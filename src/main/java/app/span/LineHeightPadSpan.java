/*
 * Adjusts line metrics for text covered by this span. Each line wholly inside the span is
 * stretched to a fixed height, and the line holding the span's start gets extra space on top. The
 * span saves the first line's original ascent, descent and top in its fields and reuses them on
 * later lines, so chooseHeight must be called in line order. The saved state is dropped when a
 * line ends with a newline, so the next paragraph saves fresh metrics.
 */
package app.span;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

import kotlin.math.MathKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LineHeightPadSpan implements LineHeightSpan {
    public final int lineHeight;
    public final int paddingTop;
    public boolean started;
    public int savedAscent;
    public int savedDescent;
    public int savedTop;

    public LineHeightPadSpan(int paddingTop, int lineHeight) {
        this.paddingTop = paddingTop;
        this.lineHeight = lineHeight;
        // -1 marks that nothing has been saved yet; the values are only read while started is
        // true.
        savedAscent = -1;
        savedDescent = -1;
        savedTop  = -1;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Spanned spanned = text instanceof Spanned ? (Spanned) text : null;
        if (spanned == null) {
            return;
        }
        int spanStart = spanned.getSpanStart(this);
        int spanEnd = spanned.getSpanEnd(this);
        // Later lines of the span reuse the metrics saved from its first line
        if (started) {
            fm.ascent = savedAscent;
            fm.descent = savedDescent;
            fm.top = savedTop;
        } else {
            if (start >= spanStart) {
                started = true;
                savedAscent = fm.ascent;
                savedDescent = fm.descent;
                savedTop = fm.top;
            }
        }
        // Scaling applies only to lines wholly inside the span and only when a positive height was
        // given.
        if (start >= spanStart && end <= spanEnd && lineHeight > 0) {
            int fontHeight = fm.descent - fm.ascent;
            if (fontHeight >= 0) {
                // Example: lineHeight 60 with ascent -30 and descent 10 gives fontHeight 40 and
                // ratio 1.5, so descent becomes 15 and ascent 15 - 60 = -45.
                float ratio = ((this.lineHeight * 1.0f) / fontHeight);
                fm.descent = MathKt.roundToInt(fm.descent * ratio);
                fm.ascent = fm.descent - this.lineHeight;
            }
        }

        // Padding is added only to the line that contains the span start, by raising both ascent
        // and top.
        if (start <= spanStart && spanStart <= end && paddingTop > 0) {
            fm.ascent -= paddingTop;
            fm.top -= paddingTop;
        }
        // A trailing newline ends the paragraph, so the next line saves its own metrics instead of
        // reusing these.
        if (StringsKt.endsWith(text.subSequence(start, end).toString(), "\n", false)) {
            started = false;
        }

    }
}
