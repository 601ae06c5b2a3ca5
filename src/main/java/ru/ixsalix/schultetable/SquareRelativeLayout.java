/*
 * RelativeLayout whose measured height follows its width, so it is laid out as a square sized by
 * the parent's horizontal constraint.
 */
package ru.ixsalix.schultetable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // These checks run after the super constructor, and a null AttributeSet throws, so this
        // view must be inflated from XML rather than built in code.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both sides to keep the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
