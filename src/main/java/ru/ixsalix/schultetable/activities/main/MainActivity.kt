/*
 * Hosts the app's navigation screen, ties the toolbar to the navigation graph and turns events
 * from ActivityViewModel into short toasts. The view model is read by two separate coroutines, one
 * for removed presets and one for save results. Each collects only while the activity is at least
 * STARTED.
 */
package ru.ixsalix.schultetable.activities.main

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.settings.presets.ActivityViewModel
import com.google.android.material.appbar.MaterialToolbar
import ru.ixsalix.schultetable.R
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    /**
     * Scoped to this activity, so it survives configuration changes and is the same instance any
     * fragment gets by requesting the activity's view model.
     */
    private val viewModel: ActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main_r)

        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))

        val navController = findNavController(R.id.navHostFragment)
        // Built from the whole graph, so only its start destination counts as top-level and shows
        // no Up arrow.
        val appBarConfiguration = AppBarConfiguration(navController.graph)

        findViewById<MaterialToolbar>(R.id.toolbar).setupWithNavController(navController, appBarConfiguration)

        // Refreshes the options menu on every destination change
        navController.addOnDestinationChangedListener { _, _, _ ->
            invalidateOptionsMenu()
        }

        lifecycleScope.launch {

            // Collection is cancelled below STARTED and restarted on each return, so no toast is
            // raised while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Each emitted name fills the format argument of preset_was_removed.
                viewModel.removeRequestsFlow.collect { presetName ->

                    Toast.makeText(applicationContext,
                        getString(R.string.preset_was_removed, presetName),
                        Toast.LENGTH_SHORT).show()
                }
            }
        }

        lifecycleScope.launch {

            repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Each of the three event kinds maps to one fixed string resource.
                viewModel.eventsFlow.collect { event ->

                    when (event) {

                        is ActivityViewModel.ActionEvent.NameEmpty -> Toast.makeText(applicationContext,
                            R.string.enter_preset_name, Toast.LENGTH_SHORT).show()
                        is ActivityViewModel.ActionEvent.NameUsed -> Toast.makeText(applicationContext,
                            R.string.preset_name_already_used, Toast.LENGTH_SHORT).show()
                        is ActivityViewModel.ActionEvent.Saved -> Toast.makeText(applicationContext,
                            R.string.preset_saved, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
