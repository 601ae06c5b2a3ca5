/*
 * Holds the state behind a presets settings screen. On creation it counts app opens in the default
 * shared preferences to decide whether to raise a hint, asks billing to query in-app purchases
 * once connected, and mirrors the stored preset list into a state flow. applyPreferences copies
 * the saved table preferences into the app-wide settings object. Each mutable flow is paired with
 * a read-only view for observers, and removeRequests is fed by removePreset with the names of
 * deleted presets.
 */
package app.settings.presets

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.billing.BillingManager
import app.billing.QueryInAppPurchasesAction
import app.database.PresetEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import repository.WipeHelper
import ru.ixsalix.schultetable.R
import ru.ixsalix.schultetable.SchulteApp

class ActivityViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * These are the app's default shared preferences, so values written by the settings screens
     * are the ones read here.
     */
    val prefs = PreferenceManager.getDefaultSharedPreferences(application.applicationContext)
    val defaultAlphabet = application.getString(R.string.default_alphabet)

    val presetsState = MutableStateFlow<PresetsState>(PresetsState.Loading)
    val presetsStateFlow: StateFlow<PresetsState> = presetsState
    val hintState = MutableStateFlow(false)
    val hintStateFlow: StateFlow<Boolean> = hintState
    val eventsChannel = MutableSharedFlow<ActionEvent>()
    val eventsFlow: SharedFlow<ActionEvent> = eventsChannel.asSharedFlow()
    /**
     * There is no replay or buffer, so a name emitted while nothing is collecting is dropped
     * rather than delivered later.
     */
    val removeRequests = MutableSharedFlow<String>()
    val removeRequestsFlow: SharedFlow<String> = removeRequests.asSharedFlow()

    init {
        val billingManager = BillingManager(application.applicationContext, null, null)
        // Counts app opens up to 15 and raises the hint flag on the 15th one
        val count = prefs.getInt("pref_opens_count", 1)
        // Trace: with no stored value the count reads as 1 and 2 is written. On the open that
        // reads 15, it writes 16 and sets the flag. From then on the count stays above 15, so
        // nothing more is written.
        if (count <= 15) {
            prefs.edit().putInt("pref_opens_count", count + 1).apply()
            if (count == 15) hintState.value = true
        }
        billingManager.whenConnected(QueryInAppPurchasesAction(billingManager))
        viewModelScope.launch {
            // The !! throws if no instance is returned. Collection lasts until viewModelScope is
            // cancelled when the view model is cleared.
            WipeHelper.getInstance(application.applicationContext)!!.presets.collect { presets ->
                if (presets.isEmpty()) presetsState.value = PresetsState.Loading
                else presetsState.value = PresetsState.Success(presets)
            }
        }
    }

    fun applyPreferences() {
        // Values are read fresh on each call, so preference changes reach the shared settings only
        // when this runs again.
        SchulteApp.settings.run {
            // These preferences are stored as strings and parsed, so a non-numeric value
            // throws NumberFormatException (defaultAlphabet is a number).
            type = prefs.getString("pref_table_type", "1")!!.toInt()
            size = prefs.getString("pref_table_size", "5")!!.toInt()
            style = prefs.getString("pref_table_style", "1")!!.toInt()
            order = prefs.getString("pref_table_order", "1")!!.toInt()
            alphabet = prefs.getString("pref_table_alphabet", defaultAlphabet)!!.toInt()
            clickWhenFound = prefs.getBoolean("pref_click_when_found", true)
            shuffleOnClick = prefs.getBoolean("pref_shuffle_on_click", true)
            multiColor = prefs.getBoolean("pref_dif_colors", false)
            vibration = prefs.getBoolean("pref_vibration_on_click", true)
            showDot = prefs.getBoolean("pref_show_dot", false)
            showSymbolToFind = prefs.getBoolean("pref_show_symbol_to_find", true)
            increasedFontSize = prefs.getBoolean("pref_increased_font_size", false)
            // The stored value is in tenths, so the default 5 becomes an opacity of 0.5f.
            dotOpacity = prefs.getInt("pref_dot_opacity", 5) / 10f
        }
    }

    /**
     * An empty preset list is reported as Loading, so Success always carries at least one preset.
     */
    sealed class PresetsState {
        object Loading : PresetsState()
        data class Success(val presets: List<PresetEntity>) : PresetsState()
    }

    sealed class ActionEvent {
        object Saved : ActionEvent()
        object NameUsed : ActionEvent()
        object NameEmpty : ActionEvent()
    }
}
