/*
 * The home screen of the app: it sends taps on the start area, the floating buttons and the
 * options menu to other screens, and it shows a list of saved presets. Three coroutines, tied to
 * the view lifecycle, collect flows while the view is at least STARTED. One opens a rate dialog,
 * one switches between the start area and the presets list, and one fills the preset adapter.
 * Picking a preset writes its fields into default shared preferences and then opens the table.
 * Every navigation goes through navigateSafe with a fallback that logs a "handled_exception"
 * analytics event whose payload names the target.
 */
package ru.ixsalix.schultetable.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import utils.ExternalLinkUtils.navigateSafe
import kotlinx.android.synthetic.main.fragment_main.*
import kotlinx.coroutines.launch
import preset.PresetAdapter
import preset.PresetDiffCallback
import preset.PresetViewModel
import ru.ixsalix.schultetable.R
import ru.ixsalix.schultetable.SchulteApp
import app.settings.presets.ActivityViewModel

/**
 * The fragment acts as its own click listener for the start area and both floating buttons, and as
 * the name and remove listener of the PresetAdapter. These links are set in onViewCreated.
 */
class MainFragment : Fragment(), View.OnClickListener, PresetAdapter.OnRemoveClickListener, PresetAdapter.OnNameClickListener {
    companion object {
        const val DEFAULT_PAGE = 0
    }

    /**
     * The activity-scoped model is shared with the host activity and its other fragments, and it
     * supplies the presets and the rate-hint flows.
     */
    private val viewModel: ActivityViewModel by activityViewModels()
    /**
     * This model is scoped to this fragment and holds only whether the presets list or the start
     * area is shown.
     */
    private val presetsViewModel: PresetViewModel by viewModels()

    /**
     * The preferences are written only when the presets state is Success and a preset with this id
     * exists. On Loading, on any other state or on an unknown id, nothing is written, but the
     * table is still opened below.
     */
    override fun onNameClick(presetId: Int) {
        viewModel.apply {
            with (this.presetsStateFlow.value) {
                when (this) {
                    is ActivityViewModel.PresetsState.Success -> {
                        // Enum-like and numeric settings are stored as strings through toString(),
                        // the flags as booleans and dotOpacity as an int. apply() updates the
                        // in-memory preferences at once and writes to disk in the background.
                        presets.find { preset -> preset.id == presetId }?.let { preset ->
                            prefs.edit()
                                .putString("pref_table_type", preset.type.toString())
                                .putString("pref_table_size", preset.size.toString())
                                .putString("pref_table_style", preset.style.toString())
                                .putString("pref_table_order", preset.order.toString())
                                .putString("pref_table_alphabet", preset.alphabet.toString())
                                .putBoolean("pref_click_when_found", preset.clickOnSymbol)
                                .putBoolean("pref_shuffle_on_click", preset.shuffleOnClick)
                                .putBoolean("pref_dif_colors", preset.multiColor)
                                .putBoolean("pref_vibration_on_click", preset.vibration)
                                .putBoolean("pref_show_dot", preset.showDot)
                                .putBoolean("pref_show_symbol_to_find", preset.showSymbolToFind)
                                .putBoolean("pref_increased_font_size", preset.increasedFontSize)
                                .putInt("pref_dot_opacity", preset.dotOpacity)
                                .apply()
                        }
                    }
                    else -> {}
                }
            }
        }

        // The fallback passed to navigateSafe dereferences context with !!, so it needs the
        // fragment to still be attached when it runs.
        findNavController().navigateSafe(R.id.mainFragment, R.id.action_mainFragment_to_tableFragment, fallback = {
            FirebaseAnalytics.getInstance(context?.applicationContext!!).logEvent("handled_exception", Bundle().apply {
                putString("payload", "navigation_to_table")
            })
        })
    }

    /**
     * Returns true for every item, unknown ids included, so any menu selection is reported as
     * consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_donate -> {
                findNavController().navigateSafe(R.id.mainFragment, R.id.action_mainFragment_to_donateFragment, fallback = {
                    FirebaseAnalytics.getInstance(context?.applicationContext!!).logEvent("handled_exception", Bundle().apply {
                        putString("payload", "navigation_to_donate")
                    })
                })
            }
            R.id.action_info -> {
                findNavController().navigateSafe(R.id.mainFragment, R.id.action_mainFragment_to_infoFragment, fallback = {
                    FirebaseAnalytics.getInstance(context?.applicationContext!!).logEvent("handled_exception", Bundle().apply {
                        putString("payload", "navigation_to_info")
                    })
                })
            }
            R.id.action_settings -> {
                findNavController().navigateSafe(R.id.mainFragment, R.id.action_mainFragment_to_settingsFragment, fallback = {
                    FirebaseAnalytics.getInstance(context?.applicationContext!!).logEvent("handled_exception", Bundle().apply {
                        putString("payload", "navigation_to_settings")
                    })
                })
            }
        }
        return true
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.hover -> {
                findNavController().navigateSafe(R.id.mainFragment, R.id.action_mainFragment_to_tableFragment, fallback = {
                    FirebaseAnalytics.getInstance(context?.applicationContext!!).logEvent("handled_exception", Bundle().apply {
                        putString("payload", "navigation_to_table")
                    })
                })
            }
            // Any state other than Idle, not only Loaded, switches back to Idle. The stateFlow
            // collector in onViewCreated then swaps the visible views and the button icon.
            R.id.fabPresetsList -> {
                // Toggle between the presets list and the start hover
                val currentState = presetsViewModel.state.value
                if (currentState is PresetViewModel.UiState.Idle) {
                    presetsViewModel.state.value = PresetViewModel.UiState.Loaded.INSTANCE
                } else {
                    presetsViewModel.state.value = PresetViewModel.UiState.Idle.INSTANCE
                }
            }
            R.id.fabStats -> {
                findNavController().navigateSafe(R.id.mainFragment, R.id.action_mainFragment_to_statsFragment, fallback = {
                    FirebaseAnalytics.getInstance(context?.applicationContext!!).logEvent("handled_exception", Bundle().apply {
                        putString("payload", "navigation_to_stats_from_main")
                    })
                })
                // Unless pref_ad_free is true (it defaults to false), opening the stats screen
                // also resets SchulteApp.repository with the activity and sets SchulteApp.counter
                // back to zero.
                if (!PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("pref_ad_free", false)) {
                    SchulteApp.repository.reset(requireActivity())
                    SchulteApp.counter = 0
                }
            }
        }
    }

    /**
     * Only opens the removal dialog and passes the preset id under "arg_preset_id"; the preset
     * itself is not removed here.
     */
    override fun onRemoveClick(presetId: Int) {
        findNavController().navigateSafe(
            R.id.mainFragment,
            R.id.action_mainFragment_to_presetRemoveDialog,
            bundleOf("arg_preset_id" to presetId),
            fallback = {
                FirebaseAnalytics.getInstance(context?.applicationContext!!).logEvent("handled_exception", Bundle().apply {
                    putString("payload", "navigation_to_preset_remove")
                })
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework would not invoke onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main_menu, menu)
        // The menu is inflated first, so the donate item can be found and hidden for ad-free
        // users; the safe call tolerates a menu without it.
        if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("pref_ad_free", false)) {
            menu.findItem(R.id.action_donate)?.isVisible = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presets_list.layoutManager = LinearLayoutManager(context)
        hover.setOnClickListener(this)
        fabStats.setOnClickListener(this)
        fabPresetsList.setOnClickListener(this)

        // repeatOnLifecycle cancels the collection when the view drops below STARTED and starts it
        // again on the next start, so no navigation is tried while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.hintStateFlow.collect { showRateDialog ->
                    if (showRateDialog) {
                        findNavController().navigateSafe(
                            R.id.mainFragment,
                            R.id.action_mainFragment_to_rateDialogFragment,
                            fallback = {
                                FirebaseAnalytics.getInstance(context?.applicationContext!!).logEvent("handled_exception", Bundle().apply {
                                    putString("payload", "rate_dialog")
                                })
                            }
                        )
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // States other than Loaded and Idle leave the views and the icon as they are.
                presetsViewModel.stateFlow.collect { state ->
                    if (state is PresetViewModel.UiState.Loaded) {
                        hover.visibility = View.GONE
                        presets_list.visibility = View.VISIBLE
                        fabPresetsList.setImageResource(R.drawable.ic_baseline_navigate_before_24)
                    } else if (state is PresetViewModel.UiState.Idle) {
                        hover.visibility = View.VISIBLE
                        presets_list.visibility = View.GONE
                        fabPresetsList.setImageResource(R.drawable.ic_baseline_menu_24)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.presetsStateFlow.collect { presetsState ->
                    if (presetsState is ActivityViewModel.PresetsState.Loading) {
                        presetsViewModel.state.value = PresetViewModel.UiState.Idle.INSTANCE
                        fabPresetsList.hide()
                    } else if (presetsState is ActivityViewModel.PresetsState.Success) {
                        val presets = presetsState.presets
                        presets_list.apply {
                            val adapter = this.adapter
                            // The first Success creates the adapter and registers this fragment as
                            // its listener. Later ones reuse the existing adapter so its listeners
                            // and scroll position stay in place.
                            if (adapter !is PresetAdapter) {
                                this.adapter = PresetAdapter(presets).apply {
                                    this.nameListener = this@MainFragment
                                    this.removeListener = this@MainFragment
                                }
                            } else {
                                // The diff has to be computed from the adapter's old list before
                                // the list is replaced. The new list is then assigned before
                                // dispatching, so the adapter binds the new data when the change
                                // notifications arrive. For example, going from presets [1,2,3] to
                                // [1,3] dispatches a single removal at position 1.
                                val result = DiffUtil.calculateDiff(PresetDiffCallback(adapter.presets, presets))
                                adapter.presets = presets
                                result.dispatchUpdatesTo(adapter)
                            }
                        }
                        // The toggle button appears only once presets are available, which
                        // reverses the hide() done on Loading.
                        fabPresetsList.show()
                    }
                }
            }
        }
    }

}
