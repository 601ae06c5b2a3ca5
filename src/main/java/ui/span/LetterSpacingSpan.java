/*
 * Applies one letter spacing, in ems, to the paint for both measuring and drawing, so that the
 * measured width matches the drawn text.
 */
package ui.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float letterSpacing;

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setLetterSpacing(this.letterSpacing);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setLetterSpacing(this.letterSpacing);
    }

    public LetterSpacingSpan(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }
}
