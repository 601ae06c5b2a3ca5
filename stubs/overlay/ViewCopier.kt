// Stand-in for the ad SDK's (DivKit's) visual-copy helper used by ViewLocationHelper.
package overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.Visibility

object ViewCopier {
    /**
     * An image of [view] placed in [sceneRoot]'s overlay at the screen [location], removed again when
     * [effect] ends.
     */
    fun copy(view: View, sceneRoot: ViewGroup, effect: Visibility, location: IntArray): View {
        val copy = ImageView(view.context)
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        copy.setImageBitmap(bitmap)
        val rootLocation = IntArray(2)
        sceneRoot.getLocationOnScreen(rootLocation)
        val left = location[0] - rootLocation[0]
        val top = location[1] - rootLocation[1]
        copy.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
        copy.layout(left, top, left + view.width, top + view.height)
        sceneRoot.overlay.add(copy)
        effect.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                sceneRoot.overlay.remove(copy)
                transition.removeListener(this)
            }
        })
        return copy
    }
}
