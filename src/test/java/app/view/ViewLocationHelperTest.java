/*
 * Checks ViewLocationHelper's two entry points on throwaway Robolectric activities.
 * restoreLaidOutView is given a view that was never attached or laid out and must hand back that
 * same instance. reportScreenLocation must pass its callback the view's position on screen, after
 * a real measure and layout inside a parent with margins.
 */
package app.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.transition.Fade;
import androidx.transition.TransitionValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewLocationHelperTest {
    @Test
    public void viewNotLaidOutIsReturnedItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        FrameLayout parent = new FrameLayout(activity);
        TransitionValues values = new TransitionValues(view);
        // A saved location sits under the key, but because the view is not laid out, the helper
        // must still return the view itself.
        values.values.put("location", new int[]{10, 20});
        assertSame(view, ViewLocationHelper.INSTANCE.restoreLaidOutView(new Fade(), view, parent, values, "location"));
    }

    @Test
    public void reportsTheScreenLocation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View view = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(50, 50);
        params.leftMargin = 30;
        params.topMargin = 40;
        parent.addView(view, params);
        activity.setContentView(parent);
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 300);

        // The parent's own screen origin is read rather than taken as zero, because window decor
        // can shift the content. The expected location is that origin plus the margins 30 and 40.
        int[] origin = new int[2];
        parent.getLocationOnScreen(origin);
        // A one-slot array lets the lambda store what it receives. Returning Unit.INSTANCE
        // satisfies the Kotlin function type from Java.
        int[][] reported = new int[1][];
        ViewLocationHelper.INSTANCE.reportScreenLocation(new TransitionValues(view), location -> {
            reported[0] = location;
            return kotlin.Unit.INSTANCE;
        });
        assertArrayEquals(new int[]{origin[0] + 30, origin[1] + 40}, reported[0]);
    }
}
