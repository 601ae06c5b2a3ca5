package app.settings.presets

import androidx.lifecycle.viewModelScope
import app.database.PresetEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.WipeHelper
import ru.ixsalix.schultetable.SchulteApp

/**
 * Корутина сохранения пресета настроек.
 */
suspend fun ActivityViewModel.saveSettingsPreset(presetName: String, clear: Boolean) {
    // A blank name saves nothing; the UI only receives Dismissed.
    if (presetName.isBlank()) {
        withContext(Dispatchers.Main) {
            eventsChannel.emit(ActivityViewModel.ActionEvent.Dismissed)
        }
        return
    }

    // With clear set, Shown is emitted and no preset is saved.
    if (clear) {
        withContext(Dispatchers.Main) {
            eventsChannel.emit(ActivityViewModel.ActionEvent.Shown)
        }
        return
    }

    // The insert runs later on IO, so this function returns before the preset is stored.
    viewModelScope.launch(Dispatchers.IO) {
        applyPreferences()
        val p = SchulteApp.settings

        // Opacity is kept in truncated tenths, e.g. 0.75 becomes 7.
        val preset = PresetEntity(
            null,
            "",
            p.type,
            p.style,
            p.size,
            p.order,
            p.alphabet,
            p.multiColor,
            p.shuffleOnClick,
            p.clickWhenFound,
            p.vibration,
            p.showDot,
            p.increasedFontSize,
            (p.dotOpacity * 10).toInt(),
            p.showSymbolToFind,
        ).apply { name = presetName }

        WipeHelper.getInstance(getApplication<SchulteApp>().applicationContext)!!
            .database!!.resultDao().insertPreset(preset)

        // Idle is emitted only after the insert returns.
        withContext(Dispatchers.Main) {
            eventsChannel.emit(ActivityViewModel.ActionEvent.Idle)
        }
    }
}

/** Java's way to run saveSettingsPreset: launched in the view model's scope on the IO dispatcher. */
fun launchSaveSettingsPreset(presetName: String, nameExists: Boolean, viewModel: ActivityViewModel) =
    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.saveSettingsPreset(presetName, nameExists) }
