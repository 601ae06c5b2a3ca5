/*
 * Exercises the dialog that confirms removing a preset. Setup wipes the app, stores two presets
 * named fast and large on a worker thread, then opens MainActivity. Each test opens the dialog,
 * either from a row's remove button or by navigating to it with no arguments, and presses a
 * button. It then reads the presets table directly to see which rows survived. dialog() waits
 * until both the nav destination and the shown dialog match, and assertClosedWith waits for the
 * return to mainFragment before it queries.
 */
package ru.ixsalix.schultetable.fragments.dialogs;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.AppDao;
import app.database.PresetEntity;
import repository.WipeHelper;
import ru.ixsalix.schultetable.Launch;
import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.activities.main.MainActivity;
import ru.ixsalix.schultetable.database.SchulteDatabase;

@RunWith(RobolectricTestRunner.class)
public class PresetRemoveDialogTest {
    private MainActivity activity;
    private NavController nav;

    @Before
    public void start() throws Exception {
        Launch.freshApp();
        AppDao dao = WipeHelper.Companion.getInstance(RuntimeEnvironment.getApplication()).getDatabase().resultDao();
        // The insert runs on its own thread and is joined because Room rejects queries on the main
        // thread; joining ensures both rows exist before the activity first reads the list.
        Thread insert = new Thread(() -> {
            for (String name : List.of("fast", "large"))
                dao.insertPreset(new PresetEntity(null, name, 1, 1, 5, 1, 1, false, true, true, true, false, false, 5, true));
        });
        insert.start();
        insert.join();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = Navigation.findNavController(activity, R.id.navHostFragment);
    }

    /**
     * The database singleton is closed and set to null, so the next test's setup opens a new
     * instance instead of finding this closed one in the static field.
     */
    @After
    public void closeDatabase() {
        SchulteDatabase.instance.close();
        SchulteDatabase.instance = null;
    }

    @Test
    public void removeButtonAsksAndYesRemovesThatPresetAndToastsItsName() throws Exception {
        RecyclerView list = activity.findViewById(R.id.presets_list);
        // The adapter is attached only once the stored presets reach the fragment, so the FAB is
        // tapped after that to open the list.
        assertTrue(Launch.waitFor(() -> list.getAdapter() != null));
        activity.findViewById(R.id.fabPresetsList).performClick();
        // Row 1 is large, the second preset inserted, so the two removals below target the same
        // row.
        assertTrue(Launch.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_preset_remove).performClick();
        // Pressing No must leave both rows and still return to mainFragment.
        dialog().getButton(BUTTON_NEGATIVE).performClick();
        assertClosedWith(List.of("fast", "large"));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_preset_remove).performClick();
        dialog().getButton(BUTTON_POSITIVE).performClick();
        // The toast quotes the removed preset's name; it is polled because it appears only after
        // the delete finishes.
        assertTrue(Launch.waitFor(() -> "Preset \"large\" was removed".equals(ShadowToast.getTextOfLatestToast())));
        assertClosedWith(List.of("fast"));
    }

    @Test
    public void yesWithNoArgumentsRemovesNothingAndCloses() throws Exception {
        // Navigating by the action with no bundle gives the dialog no preset, so Yes must delete
        // nothing and show no toast.
        nav.navigate(R.id.action_mainFragment_to_presetRemoveDialog);
        dialog().getButton(BUTTON_POSITIVE).performClick();
        assertClosedWith(List.of("fast", "large"));
        assertNull(ShadowToast.getLatestToast());
    }

    private AlertDialog dialog() throws Exception {
        assertTrue(Launch.waitFor(() -> nav.getCurrentDestination().getId() == R.id.presetRemoveDialog
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void assertClosedWith(List<String> names) throws Exception {
        assertTrue(Launch.waitFor(() -> nav.getCurrentDestination().getId() == R.id.mainFragment));
        // The fixed pause gives a delete running apart from navigation time to reach the database
        // before the rows are read.
        Thread.sleep(300);
        List<String> stored = new ArrayList<>();
        // The raw query through the open helper bypasses the DAO, and ORDER BY id puts rows in
        // insertion order; try-with-resources closes the cursor.
        try (Cursor c = SchulteDatabase.instance.getOpenHelper().getReadableDatabase().query("SELECT name FROM presets ORDER BY id")) {
            while (c.moveToNext()) stored.add(c.getString(0));
        }
        assertEquals(names, stored);
    }
}
