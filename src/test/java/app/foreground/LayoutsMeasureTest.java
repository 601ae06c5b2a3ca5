/*
 * Measures SquareRelativeLayout and ForegroundFrameLayout with explicit MeasureSpecs. The square
 * layout takes its height from its width. The foreground layout counts its foreground drawable's
 * padding only under FILL gravity, reads that gravity from layout attributes too, and measures
 * match-parent children again inside the padding.
 */
package app.foreground;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.ixsalix.schultetable.SquareRelativeLayout;

@RunWith(RobolectricTestRunner.class)
public class LayoutsMeasureTest {

    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    private static int atMost(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    @Test
    public void squareLayoutTakesItsHeightFromTheWidth() {
        SquareRelativeLayout layout = new SquareRelativeLayout(RuntimeEnvironment.getApplication(),
                org.robolectric.Robolectric.buildAttributeSet().build());
        // The exact height of 100 is overridden: the layout reports 300 by 300.
        layout.measure(exactly(300), exactly(100));
        assertEquals(300, layout.getMeasuredWidth());
        assertEquals(300, layout.getMeasuredHeight());
    }

    private static ForegroundFrameLayout layoutWithForeground(int gravity) {
        ForegroundFrameLayout layout = new ForegroundFrameLayout(RuntimeEnvironment.getApplication());
        // The view padding is 4 per side and the drawable padding is 12 per side, so the measured
        // sizes below show which of the two was used.
        layout.setPadding(4, 4, 4, 4);
        GradientDrawable foreground = new GradientDrawable();
        foreground.setPadding(12, 12, 12, 12);
        layout.setForeground(foreground);
        layout.setForegroundGravity(gravity);
        return layout;
    }

    private static View child(int width, int height) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        return view;
    }

    @Test
    public void foregroundPaddingCountsOnlyWithFillGravity() {
        ForegroundFrameLayout fill = layoutWithForeground(Gravity.FILL);
        fill.addView(child(100, 50));
        fill.measure(atMost(500), atMost(500));
        // Under FILL each side counts 12: 100 + 24 = 124 wide and 50 + 24 = 74 high. The view's
        // own 4 is not added on top.
        assertEquals(124, fill.getMeasuredWidth());
        assertEquals(74, fill.getMeasuredHeight());

        ForegroundFrameLayout top = layoutWithForeground(Gravity.TOP);
        top.addView(child(100, 50));
        top.measure(atMost(500), atMost(500));
        // Under TOP only the view padding counts: 100 + 8 = 108 and 50 + 8 = 58.
        assertEquals(108, top.getMeasuredWidth());
        assertEquals(58, top.getMeasuredHeight());
    }

    @Test
    public void foregroundGravityFromTheLayoutFileIsApplied() {
        ForegroundFrameLayout layout = new ForegroundFrameLayout(RuntimeEnvironment.getApplication(),
                org.robolectric.Robolectric.buildAttributeSet()
                        .addAttribute(android.R.attr.foregroundGravity, "fill").build());
        assertEquals(Gravity.FILL, layout.getForegroundGravity());
        layout.addView(child(100, 50));
        layout.measure(atMost(500), atMost(500));
        // FILL alone adds nothing here, because this layout has no foreground drawable and no
        // padding, so its width equals the child's 100.
        assertEquals(100, layout.getMeasuredWidth());
    }

    @Test
    public void matchParentChildrenAreRemeasuredInsideTheForegroundPadding() {
        ForegroundFrameLayout layout = layoutWithForeground(Gravity.FILL);
        View fixed = child(100, 50);
        View filling = child(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layout.addView(fixed);
        layout.addView(filling);
        layout.measure(exactly(300), atMost(500));
        assertEquals(74, layout.getMeasuredHeight());
        // The filling child is measured again inside the layout's final 300 width, less 12 per
        // side, giving 276.
        assertEquals(300 - 24, filling.getMeasuredWidth());
        // never below the first measured size, capped at the layout's own height
        assertEquals(74, filling.getMeasuredHeight());

        // with both sides exact, match-parent children are not measured a second time
        ForegroundFrameLayout exact = layoutWithForeground(Gravity.FILL);
        View lone = child(FrameLayout.LayoutParams.MATCH_PARENT, 20);
        exact.addView(child(10, 10));
        exact.addView(lone);
        exact.measure(exactly(300), exactly(200));
        assertEquals(300, exact.getMeasuredWidth());
        // 292 is 300 less the view padding of 4 per side; the foreground's 12 applies only in the
        // second pass, which is skipped here.
        assertEquals(300 - 8, lone.getMeasuredWidth());
    }
}
