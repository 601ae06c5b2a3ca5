/*
 * Checks that tapping a preset's name copies every field into the shared preferences and opens the
 * table with them, and that tapping the hover opens the table from preferences already stored.
 * Setup builds three presets whose fields all differ, so a value written under the wrong key is
 * caught. It inserts them on a joined thread and opens MainActivity. assertTable waits until the
 * table destination's grid holds size × size cells.
 */
package ru.ixsalix.schultetable.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.AppDao;
import app.database.PresetEntity;
import repository.WipeHelper;
import ru.ixsalix.schultetable.Launch;
import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.SchulteApp;
import ru.ixsalix.schultetable.activities.main.MainActivity;
import ru.ixsalix.schultetable.database.SchulteDatabase;

@RunWith(RobolectricTestRunner.class)
public class PresetApplyTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final PresetEntity[] presets = new PresetEntity[3];
    /**
     * The order here matches the expected array in the test, so index i pairs each key with its
     * preset field.
     */
    private static final String[] KEYS = {"pref_table_type", "pref_table_size", "pref_table_style", "pref_table_order",
            "pref_table_alphabet", "pref_click_when_found", "pref_shuffle_on_click", "pref_dif_colors", "pref_vibration_on_click",
            "pref_show_dot", "pref_show_symbol_to_find", "pref_increased_font_size", "pref_dot_opacity"};
    private MainActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        Launch.freshApp();
        AppDao dao = WipeHelper.Companion.getInstance(RuntimeEnvironment.getApplication()).getDatabase().resultDao();
        // The seven flags carry the codes 1..7 across the three presets (bit k in preset k), so
        // any two of them differ in some preset; the six numbers differ within each preset.
        for (int k = 0; k < 3; k++) {
            boolean[] f = new boolean[7];
            // f[i] is bit k of i+1, so preset 0 gets T,F,T,F,T,F,T, preset 1 F,T,T,F,F,T,T and
            // preset 2 F,F,F,T,T,T,T; reading down, flag 0 is T,F,F and flag 6 is T,T,T, all
            // different.
            for (int i = 0; i < 7; i++) f[i] = ((i + 1) >> k & 1) == 1;
            // Ids are given explicitly as 1 to 3, so rows come back in this order; two numbers
            // grow with k, so they also differ between presets.
            presets[k] = new PresetEntity(k + 1, "p" + k, 2, 5 + k, 4, 3, 1, f[0], f[1], f[2], f[3], f[4], f[5], 6 + k, f[6]);
        }
        Thread insert = new Thread(() -> { for (PresetEntity p : presets) dao.insertPreset(p); });
        insert.start();
        insert.join();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.navHostFragment);
    }

    @After
    public void closeDatabase() {
        SchulteDatabase.instance.close();
        SchulteDatabase.instance = null;
    }

    @Test
    public void tappingAPresetNameStoresEveryFieldAndOpensTheTableWithThem() throws Exception {
        RecyclerView list = activity.findViewById(R.id.presets_list);
        assertTrue(Launch.waitFor(() -> list.getAdapter() != null));
        activity.findViewById(R.id.fabPresetsList).performClick();
        for (int k = 0; k < 3; k++) {
            final int row = k;
            assertTrue(Launch.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null));
            // The tap goes to the name text inside the row, which is what applies the preset.
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.textview_preset_name).performClick();
            // Every preset here expects a 4-by-4 table, 16 cells.
            assertTable(4);
            PresetEntity p = presets[k];
            // The five list fields are compared as decimal strings, the form the preferences hold
            // them in; flags and dotOpacity are compared as boxed values.
            Object[] expected = {"" + p.type, "" + p.size, "" + p.style, "" + p.order, "" + p.alphabet, p.clickOnSymbol,
                    p.shuffleOnClick, p.multiColor, p.vibration, p.showDot, p.showSymbolToFind, p.increasedFontSize, p.dotOpacity};
            Map<String, ?> stored = prefs.getAll();
            for (int i = 0; i < KEYS.length; i++) assertEquals(KEYS[i], expected[i], stored.get(KEYS[i]));
            // The in-memory SchulteApp.settings must be updated as well, not only the stored
            // preferences.
            assertEquals(p.style, SchulteApp.settings.style);
            // Popping back to the main screen lets the next row be tapped.
            nav.popBackStack();
        }
    }

    @Test
    public void theHoverOpensTheTableWithTheStoredSettings() throws Exception {
        // Written as strings like the list preferences; size 3 means a 9-cell grid.
        prefs.edit().putString("pref_table_size", "3").putString("pref_table_type", "3").commit();
        activity.findViewById(R.id.hover).performClick();
        assertTable(3);
        // The type read by the table comes from the stored preference, not from any preset.
        assertEquals(3, SchulteApp.settings.type);
    }

    private void assertTable(int size) throws Exception {
        assertTrue(Launch.waitFor(() -> nav.getCurrentDestination().getId() == R.id.tableFragment
                && activity.findViewById(R.id.recyclerView) != null));
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The grid is filled after navigation, so the count is polled until it reaches size
        // squared, for example 16 when size is 4.
        assertTrue(Launch.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == size * size));
    }
}
