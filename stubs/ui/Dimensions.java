// Stand-in for DivKit's dimension conversion (BaseDivViewExtensions.toPx), not served by any registry here.
package ui;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import expressions.ExpressionResolver;

import model.DivDimension;

public final class Dimensions {
    private Dimensions() {
    }

    /** The dimension in pixels by its unit and the display metrics. */
    public static int toPx(DivDimension dimension, DisplayMetrics metrics, ExpressionResolver resolver) {
        double value = dimension.value.evaluate(resolver);
        switch (dimension.unit.evaluate(resolver)) {
            case DP:
                return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, metrics));
            case SP:
                return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) value, metrics));
            default:
                return (int) value;
        }
    }
}
