/*
 * A RecyclerView that snaps so an item's leading edge sits half of itemSpacing from the start,
 * both when scrolling stops and when a fling is made. It picks the first visible item, or the next
 * one once more than half of the first has scrolled out. scrollToPosition centres the target
 * instead, and retries after layout when no item is laid out yet. Snapping and centering need a
 * LinearLayoutManager, and selectByOrientation chooses the axis from the orientation field.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.context.toPx

open class SnapRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {



    /**
     * Zero when no adapter is set.
     */
    private val itemCount: Int
        get() = adapter?.itemCount ?: 0

    /**
     * Once scrolling stops, settles on an item. When the first completely visible item is item 0, no snap is done.
     */
    override fun onScrollStateChanged(state: Int) {
        when(state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Throws unless the layout manager is a LinearLayoutManager.
                val lm = (layoutManager as LinearLayoutManager)
                if (lm.findFirstCompletelyVisibleItemPosition() == 0) {
                    return
                }
                val current = lm.findFirstVisibleItemPosition()
                // Nothing is laid out at that position, so no snap is done.
                val currentView = lm.findViewByPosition(current) ?: return
                val next = lm.findViewByPosition(current + 1)

                val start = selectByOrientation(currentView.left, currentView.top)
                // When the next view is not laid out, end falls back to start, so both snap
                // targets are equal.
                val end = selectByOrientation(next?.left ?: start, next?.top ?: start)

                // Snapping leaves half the gap before the leading edge.
                val space = itemSpacing / 2
                val endSnapX = end - space
                val startSnapX = start - space
                // Snap to the current item unless more than half of it has scrolled out
                val x = if (start > -(selectByOrientation(currentView.width, currentView.height) / 2)) {
                    // Example: left -30, width 200, space 8. Since -30 > -100, x is -38, and the
                    // left edge ends at 8.
                    startSnapX
                } else {
                    endSnapX
                }
                // This uses this class's orientation field, not the layout manager's.
                if (orientation == RecyclerView.HORIZONTAL) {
                    smoothScrollBy(x, 0)
                } else {
                    smoothScrollBy(0, x)
                }
            }
        }

    }

    var itemSpacing = 8.toPx()
    /**
     * selectByOrientation reads this field, so it must match the layout manager's direction for
     * edges to be read on the scrolling axis.
     */
    var orientation = HORIZONTAL

    /**
     * Replaces the default fling and never calls super. The scroll only covers the snap distance,
     * with no momentum. Returns false only when the current view is not laid out.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val lm = (layoutManager as LinearLayoutManager)
        val posFind = lm.findFirstCompletelyVisibleItemPosition()
        val current = when {
            // When no item is completely visible, the first visible one is used instead.
            posFind == RecyclerView.NO_POSITION -> {
                lm.findFirstVisibleItemPosition()
            }
            else -> posFind
        }
        val currentView = lm.findViewByPosition(current) ?: return false
        val next = lm.findViewByPosition(current + 1)
        val space = itemSpacing / 2
        val start = selectByOrientation(currentView.left, currentView.top)
        val end = selectByOrientation(next?.left ?: start, next?.top ?: start)
        val endSnapX = end - space
        val startSnapX = start - space
        val x = if (start > -(selectByOrientation(currentView.width, currentView.height) / 2)) {
            startSnapX
        } else {
            endSnapX
        }
        // Already aligned: nudge one pixel in the fling direction
        val finalX = when {
            x == 0 -> {
                // A positive velocity means the nudge is forward (+1); zero or negative gives -1.
                if (selectByOrientation(velocityX, velocityY) > 0) {
                    1
                } else {
                    -1
                }
            }
            x < 0 -> {
                x
            }
            else -> x
        }
        if (orientation == HORIZONTAL) {
            smoothScrollBy(finalX, 0)
        } else {
            smoothScrollBy(0, finalX)
        }
        // True tells RecyclerView the fling was handled.
        return true
    }

    val savedItemPosition = 0

    override fun scrollToPosition(position: Int) {
        // While layout is suppressed, the request is dropped.
        if (isLayoutSuppressed) {
            return
        }
        // Stops any running snap or fling so it does not fight the new position.
        stopScroll()
        val lm = layoutManager ?: return

        if (lm !is LinearLayoutManager) {
            // Other layout managers get a plain scroll with no centering.
            lm.scrollToPosition(position)
            awakenScrollBars()
        } else if (itemCount > 0) {
            val firstVisibleItem = lm.findFirstCompletelyVisibleItemPosition()
                .let { if (it == RecyclerView.NO_POSITION) lm.findFirstVisibleItemPosition() else it }
            val view = lm.findViewByPosition(firstVisibleItem)
            if (view == null) {
                // Item not laid out yet: jump without centering and retry once layout is done
                lm.scrollToPositionWithOffset(position, 0)
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                    ) {
                        // Removes itself first so the retry runs only once.
                        v.removeOnLayoutChangeListener(this)
                        // Posting runs the retry after the layout pass, when scrollToPosition can
                        // find a laid-out view and centre the target.
                        post(ScrollRunnable(this@SnapRecyclerView, position))
                    }

                })

                return

            }

            // The offset uses the first visible item's size as the target's size. Example: width
            // 1080 and item 800 give 140, which centres an item of the same size.
            val mCurrentItemOffset =
                (selectByOrientation(width, height) -
                        selectByOrientation(
                                view.width,
                                view.height
                        )) / 2
            lm.scrollToPositionWithOffset(position, mCurrentItemOffset)
            awakenScrollBars()
        }
    }

    /**
     * Calls scrollToPosition again later with the saved position.
     */
    private class ScrollRunnable(private val recycler: SnapRecyclerView, private val position: Int) :
        Runnable {
        override fun run() {
            recycler.scrollToPosition(position)
        }
    }

    /**
     * Any orientation other than HORIZONTAL selects the vertical value.
     */
    private fun <T> selectByOrientation(horizontal: T, vertical: T): T {
        return when (orientation) {
            RecyclerView.HORIZONTAL -> horizontal
            else -> vertical
        }
    }


}
