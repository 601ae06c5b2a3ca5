/*
 * Robolectric tests that reach the settings screen the way a user does and check what it shows and
 * writes. Each test first commits preference values, then openSettings builds MainActivity and
 * opens settings through the toolbar menu of the main screen or the statistics screen. The tests
 * then read the preference widgets, the stored preset list, or the night mode. choose and saveAs
 * act as a user's pick from a list and a preset name typed and saved. freshApp runs before each
 * test, and the database holder and default night mode are reset after it, so no state passes
 * between tests through those statics.
 */
package ru.ixsalix.schultetable.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.Menu;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.database.PresetEntity;
import app.settings.presets.ActivityViewModel;
import ru.ixsalix.schultetable.Launch;
import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.activities.main.MainActivity;
import ru.ixsalix.schultetable.database.SchulteDatabase;
import ru.ixsalix.schultetable.fragments.stats.StatsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * The application's default shared preferences: the same store the settings screen reads and
     * writes, so tests can seed values here and check what the screen wrote back.
     */
    private SharedPreferences prefs;
    /**
     * Replaced by every openSettings call; host, current, clickMenu and presetsWhenCount all read
     * it, so they only work after a screen has been opened.
     */
    private MainActivity activity;

    @Before
    public void fresh() throws Exception {
        Launch.freshApp();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDatabase() {
        // The holder may still be null if a test failed before anything opened the database;
        // clearing the static field keeps a closed instance from reaching the next test.
        if (SchulteDatabase.instance != null) SchulteDatabase.instance.close();
        SchulteDatabase.instance = null;
        // The dark mode test changes the process-wide default night mode; putting it back here
        // keeps later tests from starting in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void opensFromTheMainMenuWithEveryStoredValue() throws Exception {
        // Every list gets a non-default value and three checkboxes are set. The keys left unset
        // (shuffle, vibration, symbol to find, increased font size) are checked below against the
        // values the screen shows for them.
        prefs.edit().putString("pref_table_type", "2").putString("pref_table_size", "7")
                .putString("pref_table_style", "4").putString("pref_table_order", "2")
                .putString("pref_table_alphabet", "2").putBoolean("pref_click_when_found", false)
                .putBoolean("pref_dif_colors", true).putBoolean("pref_show_dot", true)
                .putInt("pref_dot_opacity", 8).commit();
        SettingsFragment fragment = openSettings();

        // assertList checks the stored value and also the summary shown for it, e.g. the value "7"
        // must read "7 × 7".
        assertList(fragment, "pref_table_type", "2", "Letters");
        assertList(fragment, "pref_table_size", "7", "7 × 7");
        assertList(fragment, "pref_table_style", "4", "Coloured cells");
        assertList(fragment, "pref_table_order", "2", "Descending");
        assertList(fragment, "pref_table_alphabet", "2", "Cyrillic");
        String[] checked = {"pref_shuffle_on_click", "pref_dif_colors", "pref_vibration_on_click", "pref_show_dot",
                "pref_show_symbol_to_find"};
        for (String key : checked) assertTrue(key, ((CheckBoxPreference) fragment.findPreference(key)).isChecked());
        for (String key : new String[] {"pref_click_when_found", "pref_increased_font_size"}) {
            assertFalse(key, ((CheckBoxPreference) fragment.findPreference(key)).isChecked());
        }
        assertEquals(8, ((SeekBarPreference) fragment.findPreference("pref_dot_opacity")).getValue());
        // The alphabet stays enabled here because the type is "2"; the table type test shows that
        // type "3" disables it.
        assertTrue(fragment.findPreference("pref_table_alphabet").isEnabled());
        assertTrue(fragment.findPreference("btn_save_settings_preset").isVisible());
    }

    @Test
    public void opensFromTheStatisticsMenu() throws Exception {
        // Only the route differs from the test above; it checks that a stored size reaches the
        // screen when it is opened from statistics.
        prefs.edit().putString("pref_table_size", "4").commit();
        assertEquals("4", ((ListPreference) openSettings(true).findPreference("pref_table_size")).getValue());
    }

    @Test
    public void tableTypeSwitchesStyleOrderColoursAndAlphabet() throws Exception {
        prefs.edit().putString("pref_table_type", "3").commit();
        SettingsFragment fragment = openSettings();
        // assertEnabled pairs each key with the flag at the same index, so these four are expected
        // to change together with the type.
        String[] others = {"pref_table_style", "pref_table_order", "pref_dif_colors", "pref_table_alphabet"};
        assertEnabled(fragment, others, false, false, false, false);

        // choose calls the change listener before storing the value, so the listener's effect on
        // the other preferences is what gets checked.
        choose(fragment.findPreference("pref_table_type"), "2");
        assertEnabled(fragment, others, true, true, true, true);
        choose(fragment.findPreference("pref_table_type"), "3");
        assertEnabled(fragment, others, false, false, false, false);
    }

    @Test
    public void order3ForcesShowSymbolToFind() throws Exception {
        // The stored false contradicts order "3"; the screen must turn it on in the widget and in
        // the preferences, and make it uneditable.
        prefs.edit().putString("pref_table_order", "3").putBoolean("pref_show_symbol_to_find", false).commit();
        SettingsFragment fragment = openSettings();
        CheckBoxPreference show = fragment.findPreference("pref_show_symbol_to_find");
        assertTrue(show.isChecked() && !show.isEnabled() && prefs.getBoolean("pref_show_symbol_to_find", false));

        // Leaving order 3 enables the checkbox again. Unchecking it afterwards shows that
        // returning to 3 checks it again, not just that it stayed checked.
        choose(fragment.findPreference("pref_table_order"), "1");
        assertTrue(show.isEnabled());
        show.setChecked(false);
        choose(fragment.findPreference("pref_table_order"), "3");
        assertTrue(show.isChecked() && !show.isEnabled());
    }

    @Test
    public void savingUnderANewNameStoresTheCurrentSettings() throws Exception {
        SettingsFragment fragment = openSettings();
        // three presets whose booleans follow the bits of 1..7, so every pair of fields differs once
        for (int round = 0; round < 3; round++) {
            boolean[] b = new boolean[7];
            // For round r, b[i] is bit r of i + 1. Round 0 gives T,F,T,F,T,F,T; round 1 gives
            // F,T,T,F,F,T,T; round 2 gives F,F,F,T,T,T,T.
            for (int i = 0; i < 7; i++) b[i] = ((i + 1) >> round & 1) == 1;
            // The list and opacity values are the same in every round, so only the booleans tell
            // the presets apart.
            prefs.edit().putString("pref_table_type", "3").putString("pref_table_style", "4")
                    .putString("pref_table_size", "7").putString("pref_table_order", "2")
                    .putString("pref_table_alphabet", "1").putInt("pref_dot_opacity", 6)
                    .putBoolean("pref_dif_colors", b[0]).putBoolean("pref_shuffle_on_click", b[1])
                    .putBoolean("pref_click_when_found", b[2]).putBoolean("pref_vibration_on_click", b[3])
                    .putBoolean("pref_show_dot", b[4]).putBoolean("pref_increased_font_size", b[5])
                    .putBoolean("pref_show_symbol_to_find", b[6]).commit();
            // saveAs only waits for the toast, and the row may reach the list later, so
            // presetsWhenCount polls until round + 1 presets exist.
            saveAs(fragment, "preset " + round, "Preset saved");
            List<PresetEntity> presets = presetsWhenCount(round + 1);
            // Indexing by round relies on the list keeping the order in which presets were saved.
            PresetEntity stored = presets.get(round);
            // The id is copied from the stored entity because the database assigns it. The seeded
            // values map onto the constructor as type 3, style 4, size 7, order 2, alphabet 1,
            // then the six booleans b[0]..b[5], opacity 6, and b[6] for showing the symbol.
            assertEquals(new PresetEntity(stored.id, "preset " + round, 3, 4, 7, 2, 1, b[0], b[1], b[2], b[3], b[4], b[5],
                    6, b[6]), stored);
        }
    }

    @Test
    public void anEmptyOrUsedNameStoresNothing() throws Exception {
        SettingsFragment fragment = openSettings();
        saveAs(fragment, "fast", "Preset saved");
        presetsWhenCount(1);

        // Each rejection is identified by its own toast, and neither may add a row.
        saveAs(fragment, "", "Enter a preset name");
        saveAs(fragment, "fast", "This preset name is already used");
        // A count of 1 already holds before these saves, so the pause gives a wrongly stored
        // preset time to appear before the count is read again.
        Thread.sleep(300);
        assertEquals(1, presetsWhenCount(1).size());
    }

    @Test
    public void darkModeItemFlipsTheFlagAndTheNightMode() throws Exception {
        openSettings();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // The item can be missing until the settings destination has set up its menu, so the test
        // waits for it.
        assertTrue(Launch.waitFor(() -> menu.findItem(R.id.action_dark_mode) != null));
        // no idling between the clicks: the night mode change recreates the activity
        menu.performIdentifierAction(R.id.action_dark_mode, 0);
        // One click sets the stored flag and MODE_NIGHT_YES; the second clears the flag and gives
        // MODE_NIGHT_NO, not the follow-system mode that closeDatabase restores.
        assertTrue(prefs.getBoolean("dark_mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        menu.performIdentifierAction(R.id.action_dark_mode, 0);
        assertFalse(prefs.getBoolean("dark_mode", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    private SettingsFragment openSettings() throws Exception {
        return openSettings(false);
    }

    /** Through the main menu, or the statistics screen's menu. */
    private SettingsFragment openSettings(boolean fromStatistics) throws Exception {
        // A new activity every call, so each route starts from the main screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (fromStatistics) {
            activity.findViewById(R.id.fabStats).performClick();
            // with no results the statistics screen shows its filtering notice first: close it
            NavController nav = host().getNavController();
            // The notice is a navigation destination, so popping the back stack closes it and
            // leaves the statistics fragment as the primary one.
            assertTrue(Launch.waitFor(() -> nav.getCurrentDestination().getId() == R.id.statsFilteringDialog));
            nav.popBackStack();
            assertTrue(Launch.waitFor(() -> current() instanceof StatsFragment));
        }
        clickMenu(R.id.action_settings);
        // A lambda can only capture effectively final locals; the one-element array carries the
        // fragment found inside the wait condition out to the return.
        Fragment[] shown = new Fragment[1];
        assertTrue(Launch.waitFor(() -> (shown[0] = current()) instanceof SettingsFragment));
        return (SettingsFragment) shown[0];
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    private Fragment current() {
        // The host's primary navigation fragment is the destination currently shown.
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void clickMenu(int id) throws Exception {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // After a navigation the item may not be in the menu yet, so the helper waits before
        // performing it.
        assertTrue(Launch.waitFor(() -> toolbar.getMenu().findItem(id) != null));
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    /** The button's click, a name typed into the dialog and Save; waits for the toast. */
    private void saveAs(SettingsFragment fragment, String name, String toast) throws Exception {
        // Clears earlier toasts so an old one with the same text cannot satisfy the wait at the
        // end.
        ShadowToast.reset();
        // The save button is the list's last item; scrolling to it makes the RecyclerView bind its
        // view so findViewById can find the button.
        fragment.getListView().scrollToPosition(fragment.getListView().getAdapter().getItemCount() - 1);
        assertTrue(Launch.waitFor(() -> fragment.getListView().findViewById(R.id.preference_button) != null));
        fragment.getListView().findViewById(R.id.preference_button).performClick();
        DialogFragment[] dialog = new DialogFragment[1];
        // The dialog is looked up by tag in the fragment's child manager, and the wait also needs
        // getDialog to return a dialog before its views are used.
        assertTrue(Launch.waitFor(() -> (dialog[0] = (DialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("PresetNameDialog")) != null && dialog[0].getDialog() != null));
        AlertDialog alert = (AlertDialog) dialog[0].getDialog();
        ((EditText) alert.findViewById(R.id.edit_text_preset_name)).setText(name);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Launch.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    private List<PresetEntity> presetsWhenCount(int count) throws Exception {
        ActivityViewModel viewModel = new ViewModelProvider(activity).get(ActivityViewModel.class);
        Object[] state = new Object[1];
        // Succeeds only on a Success state holding exactly count presets. state[0] keeps the last
        // value seen so a failed wait reports it in the message.
        boolean done = Launch.waitFor(() -> (state[0] = viewModel.getPresetsState().getValue())
                instanceof ActivityViewModel.PresetsState.Success
                && ((ActivityViewModel.PresetsState.Success) state[0]).getPresets().size() == count);
        assertTrue(String.valueOf(state[0]), done);
        return ((ActivityViewModel.PresetsState.Success) state[0]).getPresets();
    }

    private static void choose(Preference list, String value) {
        // Like a user pick, the value is stored only if the change listener accepts it, and the
        // listener sees it before it is stored.
        if (list.callChangeListener(value)) ((ListPreference) list).setValue(value);
    }

    private static void assertList(SettingsFragment fragment, String key, String value, String shown) {
        ListPreference list = fragment.findPreference(key);
        assertEquals(value, list.getValue());
        // String.valueOf turns a null summary into "null", so a missing summary fails the
        // comparison instead of throwing.
        assertEquals(shown, String.valueOf(list.getSummary()));
    }

    private static void assertEnabled(SettingsFragment fragment, String[] keys, boolean... enabled) {
        // enabled must hold at least as many flags as there are keys; extra flags are ignored.
        for (int i = 0; i < keys.length; i++) assertEquals(keys[i], enabled[i], fragment.findPreference(keys[i]).isEnabled());
    }
}
