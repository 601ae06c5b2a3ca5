package app.settings.presets

import androidx.lifecycle.viewModelScope
import app.database.PresetEntity
import app.helpers.WipeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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
            id = null,
            name = "",
            type = p.type,
            style = p.style,
            size = p.size,
            order = p.order,
            alphabet = p.alphabet,
            multiColor = p.multiColor,
            timeless = p.shuffleOnClick,
            mistake = p.clickOnSymbol,
            vibration = p.vibration,
            dot = p.showDot,
            bigFont = p.increasedFontSize,
            opacity = (p.dotOpacity * 10).toInt(),
            fl = p.showSymbolToFind,
        ).apply { name = presetName }

        WipeHelper.getInstance(getApplication<SchulteApp>().applicationContext)!!
            .database!!.resultDao().insert(preset)

        // Idle is emitted only after the insert returns.
        withContext(Dispatchers.Main) {
            eventsChannel.emit(ActivityViewModel.ActionEvent.Idle)
        }
    }
}
