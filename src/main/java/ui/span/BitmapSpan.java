/*
 * Replaces text with a bitmap drawn as a drawable. The bitmap is sized to a box, optionally
 * tinted, and anchored either on the baseline (anchor 0) or the line bottom (anchor 1). getSize
 * enlarges the line's font metrics so the image fits and reports its width. draw shifts the canvas
 * by the same anchor rule before painting.
 */
package ui.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.style.ReplacementSpan;

import assertion.Assert;
import kotlin.NoWhenBranchMatchedException;
import failure.ComparisonFailure;

public final class BitmapSpan extends ReplacementSpan {
    /**
     * Moves the image downward by this many pixels in draw. getSize uses the same value for its
     * ascent and descent.
     */
    public final float verticalOffset;
    /**
     * Only 0 and 1 are handled. Any other value makes getSize and draw throw.
     */
    public final int anchorPoint;
    public final Drawable drawable;

    public BitmapSpan(Context context, Bitmap bitmap, float verticalOffset, int width, int height,
                      Integer color, PorterDuff.Mode tintMode,
                      boolean keepAspectRatio, int anchorPoint) {
        super();
        this.verticalOffset = verticalOffset;
        this.anchorPoint = anchorPoint;
        this.drawable = new BitmapDrawable(context.getResources(), bitmap);
        // Fits the bitmap inside width by height while keeping its proportions. A width or height
        // of zero or less leaves that side unconstrained.
        if (keepAspectRatio) {
            int bWidth = bitmap.getWidth();
            int bHeight = bitmap.getHeight();
            float whRatio;
            if (width > 0) {
                whRatio = (float) bWidth / (float) width;
            } else {
                whRatio = 1.0F;
            }

            float hwRatio;
            if (height > 0) {
                hwRatio = (float) bHeight / (float) height;
            } else {
                hwRatio = 1.0F;
            }

            // Scale down so the bitmap fits into the requested box
            float ratio = Math.max(whRatio, hwRatio);
            int rWidth = 0;
            int rHeight = 0;
            // Each side stays 0 when the bitmap side is empty or the ratio is zero, which avoids
            // division by zero.
            if (bWidth > 0 && ratio != 0.0F) {
                rWidth = (int) ((float) bWidth / ratio);
            }

            if (bHeight > 0 && ratio != 0.0F) {
                rHeight = (int) ((float) bHeight / ratio);
            }

            this.drawable.setBounds(0, 0, rWidth, rHeight);
        } else {
            // The bounds are set exactly to width by height, so the image may be stretched.
            this.drawable.setBounds(0, 0, width, height);
        }

        if (color != null) {
            this.drawable.setColorFilter(new PorterDuffColorFilter(color.intValue(), tintMode));
        }

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        if (fontMetricsInt != null) {
            if (start == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                fontMetricsInt.top = 0;
                fontMetricsInt.ascent = 0;
                fontMetricsInt.bottom = 0;
                fontMetricsInt.descent = 0;
                fontMetricsInt.leading = 0;
            }

            // Reports a mismatch when the drawable's bounds do not start at the top
            Long top = (long) this.drawable.getBounds().top;
            Long expected = (long) 0;
            if ((top != null || expected != null) && (top == null || !top.equals(expected))) {
                if ((Object) top instanceof String && (Object) expected instanceof String) {
                    new ComparisonFailure("", (String) (Object) top, (String) (Object) expected);
                } else {
                    Assert.failNotEquals(null, top, expected);
                }
            }

            // The bounds start at 0, so bottom equals the drawable's height.
            int bottom = this.drawable.getBounds().bottom;
            float height;
            float offset;
            switch (this.anchorPoint) {
                // Baseline anchor: with bottom 40 and verticalOffset 5, the ascent becomes -35 and
                // the descent becomes 5, matching where draw places the image.
                case 0:
                    height = bottom;
                    offset = this.verticalOffset;
                    break;
                // Bottom anchor: the image sits on the line's current bottom, so the space needed
                // above the baseline is the height minus the offset minus that bottom.
                case 1:
                    height = bottom - this.verticalOffset;
                    offset = fontMetricsInt.bottom;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            int ascent = -(int) (float) Math.ceil(height - offset);
            // min and max only ever widen the metrics, so a taller neighbouring font is kept.
            fontMetricsInt.ascent = Math.min(ascent, fontMetricsInt.ascent);
            fontMetricsInt.top = Math.min(ascent, fontMetricsInt.top);
            int descent;
            switch (this.anchorPoint) {
                case 0:
                    descent = (int) (float) Math.ceil(this.verticalOffset);
                    break;
                case 1:
                    descent = fontMetricsInt.bottom;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            fontMetricsInt.descent = Math.max(descent, fontMetricsInt.descent);
            fontMetricsInt.bottom = Math.max(descent, fontMetricsInt.bottom);
            // leading is set to the full line height, from ascent to descent.
            fontMetricsInt.leading = fontMetricsInt.descent - fontMetricsInt.ascent;
        }

        // The span is as wide as the drawable's bounds.
        return this.drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The translation is saved and restored so it does not affect other text drawn on the
        // canvas.
        canvas.save();
        // Anchor either on the baseline or on the bottom of the line
        switch (this.anchorPoint) {
            case 0:
                break;
            case 1:
                y = bottom;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // For example, with baseline y 100, bottom 40 and offset 5, the image is drawn from 65 to
        // 105.
        canvas.translate(x, (float) (y - this.drawable.getBounds().bottom) + this.verticalOffset);
        this.drawable.draw(canvas);
        canvas.restore();
    }
}
