package app.settings.presets

import android.content.Context
import ka.j0_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import repository.WipeHelper

/**
 * The row is deleted by the numeric presetId, but the emitted value is the separate string held in
 * presetIdRef.
 */
suspend fun removePreset(context: Context, presetId: Int, viewModel: ActivityViewModel, presetIdRef: Ref.ObjectRef<String>) {
    WipeHelper.getInstance(context)?.let { it.database!!.resultDao().deletePreset(presetId) }
    withContext(j0_2.c) {
        viewModel.removeRequests.emit(presetIdRef.element)
    }
}
