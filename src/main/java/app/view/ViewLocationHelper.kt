/*
 * Transition helpers. One copies a laid-out view into its parent at a location stored in
 * transition values. One reports a view's on-screen position through a callback. The object also
 * provides a value read from the flag store.
 */
package app.view

import android.view.View
import android.view.ViewGroup

import config.ConfigFlag
import config.ConfigFlags
import config.ValueProvider

import androidx.transition.Visibility as ViewEffect
import androidx.transition.TransitionValues as ViewValues

import flags.FlagStore

import overlay.ViewCopier

object ViewLocationHelper : ValueProvider {

    fun restoreLaidOutView(
        effect: ViewEffect,
        view: View,
        parent: ViewGroup,
        state: ViewValues,
        key: String
    ): View {
        // A view that is not laid out yet comes back unchanged, and no copy is made.
        return if (view.isLaidOut) {
            // state.values must hold an IntArray under key, or this cast throws.
            val location = state.values[key] as IntArray
            ViewCopier.copy(view, parent, effect, location)
        } else {
            view
        }
    }

    fun reportScreenLocation(state: ViewValues, callback: (IntArray) -> Unit) {
        val view = state.view
        val location = IntArray(2)
        // Fills the array with the view's x and y on the screen.
        view.getLocationOnScreen(location)
        callback(location)
    }

    override fun provideValue(): Any? {
        val flag: ConfigFlag<Long> = ConfigFlags.longFlag
        return FlagStore.instance.get().value()
    }
}
