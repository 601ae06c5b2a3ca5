/*
 * Robolectric tests that play Schulte tables from start to finish. open stores the table
 * preferences and navigates from the main screen to the table. The tests then click cells or the
 * find button, advancing the main looper and its clock by hand with idle. They check the order of
 * asked symbols, the result screen and the stored result, shuffling, the dot, cell styles,
 * vibration and the interstitial count. The activity and NavController are built by the first open
 * and reused by later ones; each open pops back to the main screen first. The size field feeds
 * every open and can change between calls.
 */
package ru.ixsalix.schultetable.fragments.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.table.CardAdapter;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import model.GridItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import repository.WipeHelper;

import ru.ixsalix.schultetable.Launch;
import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.SchulteApp;
import ru.ixsalix.schultetable.activities.main.MainActivity;
import ru.ixsalix.schultetable.database.SchulteDatabase;

import utils.ExternalLinkUtils;

@RunWith(RobolectricTestRunner.class)
public class TableFragmentTest {
    private MainActivity activity;
    private NavController nav;
    /**
     * Robolectric's elapsed time when the table was opened; the time spent is measured from here.
     */
    private long opened;
    /**
     * "3" gives a 3 × 3 grid of 9 cells, small enough that every cell is laid out at once.
     */
    private String size = "3";

    @Before
    public void setUp() throws Exception {
        Launch.freshApp();
    }

    /** Stores the table preferences (type, order, size as strings) and opens the table from the main screen, coming back to it first. */
    private void open(String type, String order, boolean clickWhenFound, boolean shuffle, boolean showSymbol) {
        // apply updates the in-memory preferences at once, so the table sees the values even
        // before the disk write.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_table_type", type).putString("pref_table_order", order).putString("pref_table_size", size)
                .putBoolean("pref_click_when_found", clickWhenFound).putBoolean("pref_shuffle_on_click", shuffle)
                .putBoolean("pref_show_symbol_to_find", showSymbol).apply();
        // Only the first open builds the activity; later opens in the same test reuse it and its
        // NavController.
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            nav = Navigation.findNavController(activity, R.id.navHostFragment);
        }
        // Keeps the main screen and removes any table or result above it, so the action from the
        // main screen is valid again.
        nav.popBackStack(R.id.mainFragment, false);
        nav.navigate(R.id.action_mainFragment_to_tableFragment);
        // Robolectric's clock only moves when the looper is advanced, so the time spent is exactly
        // the idle time added after this point.
        opened = SystemClock.elapsedRealtime();
        idle();
    }

    private static void idle() {
        // Runs queued main-thread work and moves the clock on by 50 ms, so every click through
        // click or idle adds 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.recyclerView);
    }

    private String symbol() {
        return ((TextView) activity.findViewById(R.id.symbolToFindTextView)).getText().toString();
    }

    private TableFragment table() {
        return (TableFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The cell view showing the item at the adapter position the item holds. */
    private View cell(GridItem item) {
        // indexOf finds the item by GridItem equality; the holder lookup needs that position to be
        // laid out, which holds for the small grids used here.
        int position = ((CardAdapter) grid().getAdapter()).items.indexOf(item);
        return grid().findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(GridItem item) {
        cell(item).findViewById(R.id.textView).performClick();
        idle();
    }

    /** Clicks the cell asked for until the table is done; returns what was asked, with the cell colour for red-black. */
    private List<String> play() {
        List<String> asked = new ArrayList<>();
        while (nav.getCurrentDestination().getId() == R.id.tableFragment) {
            GridItem item = table().viewModel.symbolToFind.getValue();
            View cell = cell(item);
            // 0xFFFF0000 is opaque red; the "r" suffix marks the red cells of the red-black table.
            asked.add(symbol() + (cell.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) cell.getBackground()).getColor() == 0xFFFF0000 ? "r" : ""));
            click(item);
        }
        return asked;
    }

    private List<String> cells() {
        List<String> texts = new ArrayList<>();
        // Counts only the children laid out, which is every cell for the 3 × 3 and 5 × 5 grids
        // used.
        for (int i = 0; i < grid().getChildCount(); i++) {
            texts.add(((TextView) grid().getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        return texts;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void numbersInOrderReachTheResultWithTimeAndSettingsAndStoreOneResult() throws Exception {
        open("1", "1", true, false, true);
        assertEquals(9, grid().getChildCount());
        assertEquals("1", symbol());
        // a wrong cell is not counted
        click(new ArrayList<>(((CardAdapter) grid().getAdapter()).items).stream()
                .filter(item -> item.text.equals("5")).findFirst().get());
        assertEquals("1", symbol());
        // Moves the clock 12340 ms so the time spent is a large, checkable value rather than a few
        // idle steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12340));
        List<String> asked = new ArrayList<>();
        long spent = 0;
        while (nav.getCurrentDestination().getId() == R.id.tableFragment) {
            asked.add(symbol());
            // Read before each click, so after the loop it holds the clock at the last click,
            // before that click's 50 ms idle. The result screen and the stored row must show
            // exactly this value.
            spent = SystemClock.elapsedRealtime() - opened;
            click(table().viewModel.symbolToFind.getValue());
        }
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9"), asked);
        assertEquals(R.id.resultFragment, nav.getCurrentDestination().getId());
        assertEquals(ExternalLinkUtils.formatMillis(spent), text(R.id.timeTextView));
        assertEquals("3 × 3", text(R.id.sizeTextView));
        assertEquals("Numbers", text(R.id.typeTextView));
        assertEquals("Ascending", text(R.id.orderTextView));
        assertEquals("On", text(R.id.tapOnFindTextView));
        assertEquals("Off", text(R.id.shuffleOnClickTextView));
        assertEquals(View.GONE, activity.findViewById(R.id.alphabetTextView).getVisibility());
        SchulteDatabase database = WipeHelper.Companion.getInstance(activity).getDatabase();
        long stored = -1;
        // The row is written off the main thread, so the query is retried up to 100 times, 20 ms
        // apart.
        for (int i = 0; i < 100 && stored < 0; i++) {
            try (Cursor cursor = database.query("SELECT time_spent, size, type FROM result", null)) {
                if (cursor.moveToFirst()) {
                    assertEquals(1, cursor.getCount());
                    assertEquals(3, cursor.getInt(1));
                    assertEquals(1, cursor.getInt(2));
                    stored = cursor.getLong(0);
                }
            }
            Thread.sleep(20);
        }
        assertEquals(spent, stored);
        // Share starts a chooser, and the send intent wrapped in its EXTRA_INTENT carries the
        // share text.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.share_message),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void descendingAndRandomOrdersAskTheRightSymbols() {
        open("1", "2", true, false, true);
        assertEquals(Arrays.asList("9", "8", "7", "6", "5", "4", "3", "2", "1"), play());
        // random order shows the symbol even when showing it is off
        open("1", "3", true, false, false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.symbolToFindTextView).getVisibility());
        List<String> asked = play();
        // Equal sets plus nine entries mean each symbol was asked exactly once.
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9")), new HashSet<>(asked));
        assertEquals(9, asked.size());
        open("1", "1", true, false, false);
        // With showing off in ascending order the label is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.symbolToFindTextView).getVisibility());
    }

    @Test
    public void lettersAndTheRedBlackTableAskInTheirOwnSequences() {
        open("2", "1", true, false, true);
        assertEquals(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I"), play());
        assertEquals("Latin", text(R.id.alphabetTextView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.labelAlphabet).getVisibility());
        // black numbers upwards alternate with red numbers downwards, whatever the order
        open("3", "2", true, false, true);
        // Nine cells give black 1..5 going up and red 4..1 going down; the descending order "2"
        // does not change this sequence.
        assertEquals(Arrays.asList("1", "4r", "2", "3r", "3", "2r", "4", "1r", "5"), play());
    }

    @Test
    public void shuffleOnClickReordersTheGridAfterACorrectCell() {
        open("1", "1", true, false, true);
        List<String> before = cells();
        click(table().viewModel.symbolToFind.getValue());
        // Without shuffling, a correct click leaves the cell order unchanged.
        assertEquals(before, cells());
        open("1", "1", true, true, true);
        before = cells();
        click(table().viewModel.symbolToFind.getValue());
        // The symbol moving to "2" shows the click counted before the cell order is compared.
        assertEquals("2", symbol());
        assertNotEquals(before, cells());
    }

    @Test
    public void findButtonModeAdvancesOnTheButtonNotOnCells() {
        open("1", "1", true, false, true);
        // With click-when-found on, the find button is hidden and cells advance the table.
        assertEquals(View.GONE, activity.findViewById(R.id.btnFind).getVisibility());
        open("1", "1", false, false, true);
        View button = activity.findViewById(R.id.btnFind);
        assertEquals(View.VISIBLE, button.getVisibility());
        // In button mode a click on the right cell does not advance.
        click(table().viewModel.symbolToFind.getValue());
        assertEquals("1", symbol());
        button.performClick();
        assertEquals("2", symbol());
        // vibration is on by default: a click vibrates
        assertEquals(30L, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void theDotFollowsItsSettingAndOpacity() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_show_dot", true).putInt("pref_dot_opacity", 3).apply();
        open("1", "1", true, false, true);
        View dot = activity.findViewById(R.id.dotImageView);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // An opacity of 3 becomes alpha 0.3, tenths of full opacity.
        assertEquals(0.3f, dot.getAlpha(), 0.001f);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_show_dot", false).apply();
        open("1", "1", true, false, true);
        assertEquals(View.GONE, activity.findViewById(R.id.dotImageView).getVisibility());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void everyStyleBuildsItsCells() {
        for (int style = 1; style <= 8; style++) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("pref_table_style", String.valueOf(style)).putBoolean("pref_dif_colors", true)
                    .putBoolean("pref_increased_font_size", style == 8).apply();
            open("1", "1", true, false, true);
            assertEquals(9, grid().getChildCount());
            assertEquals(new HashSet<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9")), new HashSet<>(cells()));
        }
        // 5 x 5 with the larger font: (12 + 10) * 1.5 = 33 sp, 99 px at xxhdpi
        size = "5";
        open("1", "1", true, false, true);
        // getTextSize returns pixels, hence 99 and not 33.
        assertEquals(99f, ((TextView) grid().getChildAt(0).findViewById(R.id.textView)).getTextSize(), 0.01f);
    }

    /** Plays the table through with the find button, then presses restart when asked. */
    private void finish(boolean restart) {
        // Pressing find works only in button mode, so callers open the table with click-when-found
        // off.
        while (nav.getCurrentDestination().getId() == R.id.tableFragment) {
            activity.findViewById(R.id.btnFind).performClick();
            idle();
        }
        if (restart) {
            activity.findViewById(R.id.fabRestart).performClick();
            idle();
        }
    }

    @Test
    public void theInterstitialIsShownOnTheTenMinusSizeThTableUnlessAdFree() {
        // Loading first gives the repository an ad object whose show count can be read.
        SchulteApp.repository.loadAd(RuntimeEnvironment.getApplication());
        InterstitialAd ad = SchulteApp.repository.interstitialAd;
        open("1", "1", false, false, true);
        // The count of 5 makes the ad come on the (10 − size)th table: the first finish shows
        // nothing, and the second, after restart, shows it once and resets the counter to 0.
        SchulteApp.counter = 5;
        finish(true);
        // restart opens a new table with the same settings, in place of the finished one
        assertEquals(R.id.tableFragment, nav.getCurrentDestination().getId());
        assertEquals(R.id.mainFragment, nav.getPreviousBackStackEntry().getDestination().getId());
        assertEquals("1", symbol());
        assertEquals(0, ad.getShownCount());
        finish(false);
        assertEquals(1, ad.getShownCount());
        assertEquals(0, SchulteApp.counter);
        // The ad is read again before the ad-free part; the count below is checked on this object.
        ad = SchulteApp.repository.interstitialAd;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_ad_free", true).apply();
        // With pref_ad_free set, finishing a table shows no ad even from a count of 6, and the
        // counter still ends at 0.
        SchulteApp.counter = 6;
        open("1", "1", false, false, true);
        finish(false);
        assertEquals(0, ad.getShownCount());
        assertEquals(0, SchulteApp.counter);
    }
}
