/*
 * Sets one Typeface on the paint for both measuring and drawing, so that layout widths match the
 * rendered glyphs.
 */
package ui.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(this.typeface);
    }

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }
}
