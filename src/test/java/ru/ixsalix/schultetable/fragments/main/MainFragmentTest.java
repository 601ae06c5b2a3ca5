/*
 * Covers the main screen's preset list and toolbar. The FAB switches between the hover view and
 * the list of stored presets and disappears when none are stored. Returning to the main screen
 * must not add collectors to the ActivityViewModel flows, and the donate item is hidden once
 * ad-free is set. Presets are written through the DAO on a joined background thread while the
 * activity runs. The tests then poll the views with Launch.waitFor until the screen reflects the
 * change.
 */
package ru.ixsalix.schultetable.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.AppDao;
import app.settings.presets.ActivityViewModel;
import app.database.PresetEntity;
import preset.PresetAdapter;
import repository.WipeHelper;
import ru.ixsalix.schultetable.Launch;
import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.activities.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private AppDao dao;

    @Before
    public void freshDatabase() throws Exception {
        Launch.freshApp();
        // The DAO comes from WipeHelper's database for the application context, after freshApp has
        // wiped the app.
        dao = WipeHelper.Companion.getInstance(context).getDatabase().resultDao();
    }

    @Test
    public void fabTogglesTheListOfStoredPresetsAndHidesWhileThereAreNone() throws Exception {
        // Stored before the activity is built, so the FAB can appear from the first load.
        background(() -> dao.insertPreset(preset("fast")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View hover = activity.findViewById(R.id.hover);
        RecyclerView list = activity.findViewById(R.id.presets_list);
        FloatingActionButton fab = activity.findViewById(R.id.fabPresetsList);
        // The FAB shows only while at least one preset is stored, and the adapter must be attached
        // before a tap can open the list.
        assertTrue(Launch.waitFor(() -> fab.getVisibility() == View.VISIBLE && list.getAdapter() != null));

        fab.performClick();
        // Opening the list swaps the views: list visible, hover gone.
        assertTrue(Launch.waitFor(() -> list.getVisibility() == View.VISIBLE && hover.getVisibility() == View.GONE));
        // Inserted while the list is open, the new preset must appear without another tap, after
        // fast in insertion order.
        background(() -> dao.insertPreset(preset("large")));
        assertTrue(Launch.waitFor(() -> names(list).equals(List.of("fast", "large"))));
        fab.performClick();
        assertTrue(Launch.waitFor(() -> list.getVisibility() == View.GONE && hover.getVisibility() == View.VISIBLE));

        // The list is reopened first, so emptying the table is shown to close an open list, not
        // just to hide the FAB.
        fab.performClick();
        // Ids 1 and 2 are the ones the two inserts received in the freshly wiped database.
        background(() -> { dao.deletePreset(1); dao.deletePreset(2); });
        // no presets: back to the hover, and the list cannot be opened
        assertTrue(Launch.waitFor(() -> fab.getVisibility() != View.VISIBLE && hover.getVisibility() == View.VISIBLE
                && list.getVisibility() == View.GONE));
    }

    @Test
    public void comingBackToMainKeepsOneCollectorOfEachFlow() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityViewModel model = new ViewModelProvider(activity).get(ActivityViewModel.class);
        NavController nav = Navigation.findNavController(activity, R.id.navHostFragment);
        // Two round trips to infoFragment and back; if each return added a collector, the counts
        // below would exceed 1.
        for (int i = 0; i < 2; i++) {
            nav.navigate(R.id.infoFragment);
            shadowOf(Looper.getMainLooper()).idle();
            nav.popBackStack();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // subscriptionCount is the live number of collectors, so 1 means the main fragment
        // collects each flow exactly once.
        assertEquals(1, (int) model.getHintState().getSubscriptionCount().getValue());
        assertEquals(1, (int) model.getPresetsState().getSubscriptionCount().getValue());
    }

    @Test
    public void donateIsHiddenWhenAdFree() throws Exception {
        assertTrue(donateVisible());
        // Each donateVisible() call builds a new activity, so the second one reads the flag
        // written here.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_ad_free", true).commit();
        assertFalse(donateVisible());
    }

    private boolean donateVisible() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The wait's result is not asserted; if the item never appears, the next line fails
        // instead.
        Launch.waitFor(() -> toolbar.getMenu().findItem(R.id.action_donate) != null);
        return toolbar.getMenu().findItem(R.id.action_donate).isVisible();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's presets list directly, so the check does not depend on which rows
        // have been laid out.
        for (PresetEntity p : ((PresetAdapter) list.getAdapter()).presets) names.add(p.name);
        return names;
    }

    private static PresetEntity preset(String name) {
        // Every field but the name is fixed, and the null id lets the database assign one.
        return new PresetEntity(null, name, 1, 1, 5, 1, 1, false, true, true, true, false, false, 5, true);
    }

    /** Room refuses the main thread. */
    private static void background(Runnable work) throws InterruptedException {
        // join() blocks the test until the write is done, so the next step sees it.
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }
}
