/*
 * Checks that a ConstraintOverlayView created with visibility and elevation attributes copies both
 * onto the views it references by id once it is attached. Siblings it does not reference must keep
 * their defaults. A later visibility change on the overlay must also reach the referenced views.
 * The nested Overlay subclass exists only to reach the two-argument constructor with a built
 * AttributeSet.
 */
package app.view2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstraintOverlayViewTest {
    static class Overlay extends ConstraintOverlayView {
        Overlay(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    @Test
    public void passesVisibilityAndElevationToReferencedViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The elevation is given in px, so the value reaching the views is 6 whatever the screen
        // density.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.visibility, "invisible")
                .addAttribute(android.R.attr.elevation, "6px")
                .build();
        ConstraintLayout layout = new ConstraintLayout(activity);
        View first = new View(activity);
        View second = new View(activity);
        View other = new View(activity);
        for (View view : new View[]{first, second, other}) {
            // Referencing works by id, so every view gets a unique generated id before the overlay
            // lists any of them.
            view.setId(View.generateViewId());
            layout.addView(view);
        }
        Overlay overlay = new Overlay(activity, attrs);
        layout.addView(overlay);
        // The ids are set before the layout is attached, which the existing comment below relies
        // on.
        overlay.setReferencedIds(new int[]{first.getId(), second.getId()});

        activity.setContentView(layout); // attached: the overlay's attributes reach its views
        for (View view : new View[]{first, second}) {
            assertEquals(View.INVISIBLE, view.getVisibility());
            // The overlay's elevation must show up as translationZ on each referenced view: 6px
            // becomes 6f.
            assertEquals(6f, view.getTranslationZ(), 0f);
        }
        // The unreferenced sibling keeps VISIBLE and a translationZ of zero.
        assertEquals(View.VISIBLE, other.getVisibility());
        assertEquals(0f, other.getTranslationZ(), 0f);

        // Visibility is copied again on change, not only when the overlay attaches.
        overlay.setVisibility(View.VISIBLE);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
    }
}
