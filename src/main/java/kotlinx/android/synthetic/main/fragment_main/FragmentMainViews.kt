/*
 * Extension properties that look each view up again on every read; requireView throws while the
 * fragment has no view, and the !! throws when the layout lacks the id.
 */
package kotlinx.android.synthetic.main.fragment_main

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ru.ixsalix.schultetable.R

// The views of layout fragment_main that MainFragment names (what kotlin-android-extensions,
// gone from Kotlin 2, generated).

val Fragment.hover: View get() = requireView().findViewById(R.id.hover)!!
val Fragment.presets_list: RecyclerView get() = requireView().findViewById(R.id.presets_list)!!
val Fragment.fabStats: FloatingActionButton get() = requireView().findViewById(R.id.fabStats)!!
val Fragment.fabPresetsList: FloatingActionButton get() = requireView().findViewById(R.id.fabPresetsList)!!
