/*
 * Checks how SnapRecyclerView snaps, using a 20-item list shown 600 pixels wide. Once a fling or
 * scroll settles, the item that is mostly still in view must rest at the list's start, half an
 * item spacing in when gaps are decorated. scrollToPosition must centre its target, even when
 * called before the first layout. Each list gets a new activity. settle advances the paused main
 * looper's clock so animations run to their end before the asserts.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SnapRecyclerViewTest {
    private static final int WIDTH = 600;

    private static SnapRecyclerView list(int itemWidth, boolean gaps) {
        return list(itemWidth, gaps, RecyclerView.HORIZONTAL);
    }

    /** Vertical items take the list's width and itemSize as their height. */
    private static SnapRecyclerView list(int itemSize, boolean gaps, int orientation) {
        boolean vertical = orientation == RecyclerView.VERTICAL;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SnapRecyclerView list = new SnapRecyclerView(activity);
        if (gaps) { // half the spacing on each side, so a snapped item can rest half a gap in
            int half = list.getItemSpacing() / 2;
            list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
                    // Only the two sides along the scroll axis get half a gap, so items keep their
                    // full size across the axis.
                    out.set(vertical ? 0 : half, vertical ? half : 0, vertical ? 0 : half, vertical ? half : 0);
                }
            });
        }
        // The orientation is set on both the list and its layout manager, so snapping and layout
        // use the same axis.
        list.setOrientation(orientation);
        list.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                // itemSize applies along the scroll axis, and the item fills the parent across it.
                item.setLayoutParams(vertical ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize)
                        : new RecyclerView.LayoutParams(itemSize, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        activity.setContentView(list, new FrameLayout.LayoutParams(WIDTH, 200));
        return list;
    }

    private static void settle() {
        // Robolectric's paused looper runs frames only as virtual time advances. Moving the clock
        // 3 s ahead runs every posted frame, so the snap animation completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static int left(SnapRecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position).getLeft();
    }

    @Test
    public void flingSettlesOnTheNearerItem() {
        // The 800-wide items are wider than the 600-wide list, so the snap is decided by how much
        // of the item has scrolled out, not by which item is centred.
        SnapRecyclerView list = list(800, true);
        settle();
        int halfGap = list.getItemSpacing() / 2;

        // 300 of 800 is under the 400 halfway mark, so even a forward fling must come back to item
        // 0.
        list.scrollBy(300, 0); // item 0 is less than half out: back to it
        list.fling(5000, 0);
        settle();
        assertEquals(halfGap, left(list, 0));

        // Starting from item 0, 500 more means over 400 of its 800 are out, so even a backward
        // fling must move on to item 1.
        list.scrollBy(500, 0); // now more than half out: on to item 1
        list.fling(-5000, 0);
        settle();
        assertEquals(halfGap, left(list, 1));
    }

    @Test
    public void verticalSnapsWeighTheItemHeight() {
        SnapRecyclerView list = list(300, true, RecyclerView.VERTICAL); // items 600 wide, 300 high
        settle();
        int halfGap = list.getItemSpacing() / 2;

        // 200 of a 300-high item is more than its 150 halfway mark. The height counts here, not
        // the 600-pixel width.
        list.scrollBy(0, 200); // more than half of item 0's height out: on to item 1
        list.fling(0, 5000);
        settle();
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(1, lm.findFirstVisibleItemPosition());
        assertEquals(halfGap, lm.findViewByPosition(1).getTop());

        // Starting from item 1 at the top, 200 more of its 300 are out, so the snap moves on to
        // item 2.
        list.smoothScrollBy(0, 200); // once the scroll stops, the same holds for item 1
        settle();
        assertEquals(2, lm.findFirstVisibleItemPosition());
        assertEquals(halfGap, lm.findViewByPosition(2).getTop());
    }

    @Test
    public void scrollToPositionCentresTheTarget() {
        SnapRecyclerView list = list(200, false);
        list.scrollToPosition(5); // before the first layout: retried once laid out
        settle();
        // Centred means left = (600 - 200) / 2 = 200.
        assertEquals((WIDTH - 200) / 2, left(list, 5));

        // This call comes after layout and jumps to an item far from the current one, which must
        // also end up centred.
        list.scrollToPosition(12);
        settle();
        assertEquals((WIDTH - 200) / 2, left(list, 12));
    }
}
