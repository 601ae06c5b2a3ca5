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
suspend fun ActivityViewModel.saveSettingsPreset(presetName: String, nameExists: Boolean) {
    // A blank name saves nothing; the UI only receives NameEmpty.
    if (presetName.isBlank()) {
        withContext(Dispatchers.Main) {
            eventsChannel.emit(ActivityViewModel.ActionEvent.NameEmpty)
        }
        return
    }

    // When the name is already used, NameUsed is emitted and no preset is saved.
    if (nameExists) {
        withContext(Dispatchers.Main) {
            eventsChannel.emit(ActivityViewModel.ActionEvent.NameUsed)
        }
        return
    }

    // The insert runs later on IO, so this function returns before the preset is stored.
    viewModelScope.launch(Dispatchers.IO) {
        applyPreferences()
        val settings = SchulteApp.settings

        // Opacity is kept in truncated tenths, e.g. 0.75 becomes 7.
        val preset = PresetEntity(
            null,
            "",
            settings.type,
            settings.style,
            settings.size,
            settings.order,
            settings.alphabet,
            settings.multiColor,
            settings.shuffleOnClick,
            settings.clickWhenFound,
            settings.vibration,
            settings.showDot,
            settings.increasedFontSize,
            (settings.dotOpacity * 10).toInt(),
            settings.showSymbolToFind,
        ).apply { name = presetName }

        WipeHelper.getInstance(getApplication<SchulteApp>().applicationContext)!!
            .database.resultDao().insertPreset(preset)

        // Saved is emitted only after the insert returns.
        withContext(Dispatchers.Main) {
            eventsChannel.emit(ActivityViewModel.ActionEvent.Saved)
        }
    }
}

/** Java's way to run saveSettingsPreset: launched in the view model's scope on the IO dispatcher. */
fun launchSaveSettingsPreset(presetName: String, nameExists: Boolean, viewModel: ActivityViewModel) =
    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.saveSettingsPreset(presetName, nameExists) }
