package app.settings.presets

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.WipeHelper

/**
 * The row is deleted by the numeric presetId, but the emitted value is the separate string held in
 * presetNameRef.
 */
suspend fun removePreset(context: Context, presetId: Int, viewModel: ActivityViewModel, presetNameRef: Ref.ObjectRef<String>) {
    WipeHelper.getInstance(context)?.let { it.database.resultDao().deletePreset(presetId) }
    withContext(Dispatchers.IO) {
        viewModel.removeRequests.emit(presetNameRef.element)
    }
}

/** Java's way to run removePreset: launched in the view model's scope on the IO dispatcher. */
fun launchRemovePreset(context: Context, presetId: Int, viewModel: ActivityViewModel, presetNameRef: Ref.ObjectRef<String>) =
    viewModel.viewModelScope.launch(Dispatchers.IO) { removePreset(context, presetId, viewModel, presetNameRef) }
