/*
 * Lays out children like a FrameLayout, but treats the padding of a FILL-gravity foreground
 * drawable as extra minimum padding. setForegroundGravity captures that padding into
 * foregroundPadding. The four padding getters take, per side, the larger of it and the view's own
 * padding. onMeasure uses those getters in two passes: first it measures each counted child to
 * find the content size, then, once its own size is set, it measures the match-parent children
 * again, exactly against that size.
 */
package app.foreground

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

open class ForegroundFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {
        /**
         * Written only in setForegroundGravity, so it reflects the foreground present at that
         * call. It has no initializer, as the super constructor may already call that override
         * for a foregroundGravity attribute; the init block creates it when it did not.
         */
        private lateinit var foregroundPadding: Rect

        init {
            if (!::foregroundPadding.isInitialized) foregroundPadding = Rect()
        }

    /**
     * For example, paddingLeft 4 and a foreground left padding of 10 give 10.
     */
    private val paddingLeftWithForeground: Int
        get() = Math.max(paddingLeft, foregroundPadding.left)
    private val paddingBottomWithForeground: Int
        get() = Math.max(paddingBottom, foregroundPadding.bottom)
    private val paddingTopWithForeground: Int
        get() = Math.max(paddingTop, foregroundPadding.top)
    private val paddingRightWithForeground: Int
        get() = Math.max(paddingRight, foregroundPadding.right)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
           val widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec)
           val heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec)

           var maxHeight: Int = 0
           var maxWidth: Int = 0

           // When both specs are EXACTLY, this is false, the list stays empty and no child is
           // measured twice.
           val measureMatchParentChildren =
                   !(widthMeasureMode == MeasureSpec.EXACTLY && heightMeasureMode == MeasureSpec.EXACTLY)
           val matchParentChildren = ArrayList<View>()

           val count = childCount

           var combinedMeasuredState = 0

           for (i in 0 until count) {
               val child = getChildAt(i)
               // A child is skipped only when it is GONE and measureAllChildren is off; INVISIBLE
               // children still count toward the size.
               if (this.measureAllChildren || child.visibility != GONE) {
                   measureChildWithMargins(
                           child, widthMeasureSpec, 0, heightMeasureSpec, 0
                   )
                   val lp = child.layoutParams as LayoutParams
                   val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
                   val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
                   // Merges each child's too-small flags so that resolveSizeAndState can report
                   // them for this layout.
                   combinedMeasuredState = combineMeasuredStates(combinedMeasuredState, child.measuredState)
                   if (measureMatchParentChildren) {
                       if (lp.width == LayoutParams.MATCH_PARENT ||
                               lp.height == LayoutParams.MATCH_PARENT
                       ) {
                           matchParentChildren.add(child)
                       }
                   }
                   // A lone child sizes the layout; with several, match-parent sides are left out
                   if (childCount == 1) {
                       maxWidth = childWidth
                   } else if (lp.width != LayoutParams.MATCH_PARENT) {
                       // Example: a wrap child 100 wide and a match-parent child 300 wide give
                       // maxWidth 100, before padding is added.
                       maxWidth = Math.max(maxWidth, childWidth)
                   }
                   if (childCount == 1) {
                       maxHeight = childHeight
                   } else if (lp.height != LayoutParams.MATCH_PARENT) {
                       maxHeight = Math.max(maxHeight, childHeight)
                   }
               }
           }

           // Account for padding too
           maxWidth += paddingLeftWithForeground + paddingRightWithForeground
           maxHeight += paddingTopWithForeground + paddingBottomWithForeground

           // Check against our minimum height and width
           maxHeight = Math.max(maxHeight, suggestedMinimumHeight)
           maxWidth = Math.max(maxWidth, suggestedMinimumWidth)

           // Check against our foreground's minimum height and width
           val drawable = foreground
           // A foreground drawable's minimum size can enlarge the layout beyond its content and
           // padding.
           if (drawable != null) {
               maxHeight = Math.max(maxHeight, drawable.minimumHeight)
               maxWidth = Math.max(maxWidth, drawable.minimumWidth)
           }

           // resolveSizeAndState fits each size to its spec. The height state is shifted so that
           // its flag lands in the height bits.
           setMeasuredDimension(
                   resolveSizeAndState(
                           maxWidth,
                           widthMeasureSpec,
                           combinedMeasuredState
           ),
                   resolveSizeAndState(
                           maxHeight,
                   heightMeasureSpec,
                   combinedMeasuredState shl MEASURED_HEIGHT_STATE_SHIFT
           )
           )

           // This checks childCount, not the list. A lone match-parent child is never measured
           // again, and an empty list makes the loop do nothing.
           if (childCount > 1) {
               var i = 0
               val count = matchParentChildren.size
               while (i < count) {
                   val child = matchParentChildren[i]

                   val lp = child.layoutParams as LayoutParams
                   val childWidthMeasureSpec: Int
                   var childHeightMeasureSpec: Int
                   if (lp.width == LayoutParams.MATCH_PARENT) {
                       // Space left inside this layout. Example: measuredWidth 400, padding 10 on
                       // each side and margins 5 on each side give 370.
                       var width = (measuredWidth
                               - paddingLeftWithForeground
                               - paddingRightWithForeground
                               - lp.leftMargin
                               - lp.rightMargin)
                       // The floor is the child's first-pass width, capped at maxWidth; the width
                       // is then kept at 0 or more.
                       val minWidth = Math.min(child.measuredWidth, maxWidth)
                       if (width < minWidth) {
                           width = minWidth
                       }
                       if (width < 0) {
                           width = 0
                       }
                       childWidthMeasureSpec =
                               MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                   } else {
                       // A side that is not match-parent gets an ordinary spec from this layout's
                       // spec, less padding and margins.
                       childWidthMeasureSpec = getChildMeasureSpec(
                               widthMeasureSpec,
                       paddingLeftWithForeground + paddingRightWithForeground +
                               lp.leftMargin + lp.rightMargin,
                       lp.width
                   )
                   }
                   // Height follows the same steps as width, using the top and bottom padding and
                   // margins.
                   if (lp.height == LayoutParams.MATCH_PARENT) {
                       var height = (measuredHeight
                               - paddingTopWithForeground
                               - paddingBottomWithForeground
                               - lp.topMargin
                               - lp.bottomMargin)
                       val minHeight = Math.min(child.measuredHeight, maxHeight)
                       if (height < minHeight) {
                           height = minHeight
                       }
                       if (height < 0) {
                           height = 0
                       }
                       childHeightMeasureSpec =
                               MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                   } else {
                       childHeightMeasureSpec = getChildMeasureSpec(
                               heightMeasureSpec,
                       paddingTopWithForeground + paddingBottomWithForeground +
                               lp.topMargin + lp.bottomMargin,
                       lp.height
                   )
                   }
                   child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
                   i++
               }
           }
    }

    override fun setForegroundGravity(foregroundGravity: Int) {
        super.setForegroundGravity(foregroundGravity)
        if (!::foregroundPadding.isInitialized) foregroundPadding = Rect()
        val foreground = getForeground()

        // Padding counts only for FILL gravity with a foreground present; otherwise the rect is
        // emptied, so only the view's own padding applies.
        if (getForegroundGravity() == Gravity.FILL && foreground != null) {
            foreground.getPadding(foregroundPadding)
        } else {
            foregroundPadding.setEmpty()
        }
    }
}
