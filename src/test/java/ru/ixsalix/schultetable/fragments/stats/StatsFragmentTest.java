/*
 * Robolectric tests for the statistics screen, reached from the main screen's button, from the
 * result screen's menu, and by direct navigation. Results are inserted through the DAO on a
 * background thread. openStats then writes the table type into the view model's preferences and
 * navigates to the screen. The tests check the list, the best and average times, the graph points,
 * CSV export, clearing, and the filtering notice shown when no stored result matches the current
 * settings. result() fixes every field except type, size and alphabet, so only those three decide
 * which results match. The database holder and the static ad counter are shared statics and are
 * reset after each test.
 */
package ru.ixsalix.schultetable.fragments.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.database.AppDao;
import app.database.AppDaoImplTestKt;
import app.database.ResultEntity;
import app.settings.presets.ActivityViewModel;
import dialogs.StatsFilteringDialog;
import repository.WipeHelper;
import repository.WipeRunnable;
import ru.ixsalix.schultetable.Launch;
import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.SchulteApp;
import ru.ixsalix.schultetable.activities.main.MainActivity;
import ru.ixsalix.schultetable.database.SchulteDatabase;
import ru.ixsalix.schultetable.fragments.dialogs.WipeDialogFragment;
import ru.ixsalix.schultetable.fragments.settings.SettingsFragment;
import settings.AppRepository;
import stats.GraphFragment;
import ui.results.TitledPagerAdapter;
import utils.ExternalLinkUtils;

@RunWith(RobolectricTestRunner.class)
public class StatsFragmentTest {
    private Context context;
    private AppDao dao;
    private MainActivity activity;

    /** The holder is closed after each test (see closeHolder), so it is opened before each. */
    @Before
    public void openHolder() throws Exception {
        Launch.freshApp();
        context = RuntimeEnvironment.getApplication();
        // The DAO of the same database the screens read, reached through WipeHelper's instance for
        // this application.
        dao = WipeHelper.Companion.getInstance(context).getDatabase().resultDao();
    }

    @After
    public void closeHolder() {
        // No null check is needed because openHolder always opens the database before each test.
        SchulteDatabase.instance.close();
        SchulteDatabase.instance = null;
        // The ad counter is static, so it is reset here to keep this test's value out of the next
        // test.
        SchulteApp.counter = 0;
    }

    @Test
    public void statsFabOpensTheScreenAndResetsTheAdsOnlyWhenNotAdFree() throws Exception {
        // A fresh ad object lets the test tell by identity whether opening statistics replaced it.
        InterstitialAd ad = new InterstitialAd(context);
        SchulteApp.repository.interstitialAd = ad;
        // With ads on, opening statistics must reset this count to 0; the second half shows that
        // with pref_ad_free set it stays at 3.
        SchulteApp.counter = 3;
        launch().findViewById(R.id.fabStats).performClick();
        assertTrue(Launch.waitFor(this::statsShown));
        assertEquals(0, SchulteApp.counter);
        assertNotSame(ad, SchulteApp.repository.interstitialAd);

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_ad_free", true).commit();
        SchulteApp.counter = 3;
        // launch builds a new activity, so the second click also starts from the main screen.
        launch().findViewById(R.id.fabStats).performClick();
        assertTrue(Launch.waitFor(this::statsShown));
        assertEquals(3, SchulteApp.counter);
    }

    @Test
    public void resultScreenStatsItemOpensTheScreen() throws Exception {
        launch();
        // Going straight to the result destination skips playing a table; only the result screen's
        // menu item is under test.
        navController().navigate(R.id.resultFragment);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(Launch.waitFor(() -> toolbar.getMenu().findItem(R.id.action_stats) != null));
        toolbar.getMenu().performIdentifierAction(R.id.action_stats, 0);
        assertTrue(Launch.waitFor(this::statsShown));
    }

    @Test
    public void listsTheCurrentSettingsResultsWithBestAverageGraphAndCsv() throws Exception {
        // current settings: the defaults (numbers, 5x5, style 1); the alphabet does not count for numbers
        store(result(1, 1, 5, 1, 3000), result(2, 1, 5, 2, 5000), result(3, 1, 4, 1, 1000));
        StatsFragment stats = openStats("1");
        RecyclerView list = stats.getView().findViewById(R.id.recyclerView);
        assertTrue(Launch.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertEquals(ExternalLinkUtils.formatMillis(3000), text(stats, R.id.bestTextView));
        assertEquals(ExternalLinkUtils.formatMillis(4000), text(stats, R.id.averageTextView));

        ViewPager pager = stats.getView().findViewById(R.id.viewPager);
        ExtendedFloatingActionButton fab = stats.getView().findViewById(R.id.fabSave);
        // Page 1 holds the graph. The wait needs both the graph view built and the save button
        // shrunk, which the screen does on that page.
        pager.setCurrentItem(1);
        GraphFragment graph = (GraphFragment) ((TitledPagerAdapter) pager.getAdapter()).fragments.get(1);
        assertTrue(Launch.waitFor(() -> graph.graphView != null && !fab.isExtended()));
        int[] points = new int[1];
        // The canvas subclass only counts drawCircle calls; the assertion expects one circle for
        // each of the two matching results.
        graph.graphView.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                points[0]++;
            }
        });
        assertEquals(2, points[0]);

        Uri uri = Uri.parse("content://test/results.csv");
        ByteArrayOutputStream csv = new ByteArrayOutputStream();
        // Robolectric's content resolver shadow sends anything written to this URI into csv.
        shadowOf(context.getContentResolver()).registerOutputStream(uri, csv);
        fab.performClick();
        // The button starts a document picker for a result; its title carries the file name built
        // from size 5, type 1 and style 1.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("schulte_results_5x5_type1_style1.csv", request.getStringExtra(Intent.EXTRA_TITLE));
        // Acts as the picker returning the chosen URI, which makes the screen write the CSV there.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(Launch.waitFor(() -> context.getString(R.string.csv_save_complete).equals(ShadowToast.getTextOfLatestToast())));
        // The written text must split into exactly two lines.
        assertEquals(2, csv.toString().split("\n").length);
    }

    @Test
    public void clearingDeletesTheCurrentSettingsResultsAndTheAlphabetOnlyForLetters() throws Exception {
        // Stamps 1 and 2 are letters 5 × 5 with alphabets 1 and 2, stamps 3 and 4 are numbers 5 ×
        // 5 with alphabets 1 and 2, and stamp 5 is numbers 4 × 4.
        store(result(1, 2, 5, 1, 100), result(2, 2, 5, 2, 100), result(3, 1, 5, 1, 100),
                result(4, 1, 5, 2, 100), result(5, 1, 4, 1, 100));
        openStats("2");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_clear, 0);
        assertTrue(Launch.waitFor(() -> navController().getCurrentDestination().getId() == R.id.wipeDialogFragment));
        WipeDialogFragment wipe = (WipeDialogFragment) navHost().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WipeDialogFragment).findFirst().get();
        ((AlertDialog) wipe.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only stamp 1 went, so for letters the alphabet also has to match; stamps(4) waits until
        // four rows remain.
        assertEquals(List.of(2L, 3L, 4L, 5L), stamps(4));
        // the list of the screen is empty now, so the notice tells why
        assertTrue(Launch.waitFor(() -> navController().getCurrentDestination().getId() == R.id.statsFilteringDialog));

        // A repository built directly rather than read from preferences; with it, the wipe removes
        // stamps 3 and 4 although their alphabets differ, leaving 2 and 5.
        AppRepository numbers = new AppRepository(0, 0, 0, 0, 0, false, false, false, false, false, false, 0f, false, 8191);
        background(() -> new WipeRunnable(numbers, WipeHelper.Companion.getInstance(context), 2).run());
        assertEquals(List.of(2L, 5L), stamps(2));
    }

    @Test
    public void withNoResultsOfTheCurrentSettingsTheScreenOpensWithTheNotice() throws Exception {
        // The only result is type 3, so the type 1 screen has nothing to list.
        store(result(1, 3, 5, 1, 100));
        StatsFragment stats = openStats("1");
        RecyclerView list = stats.getView().findViewById(R.id.recyclerView);
        assertTrue(Launch.waitFor(() -> list.getAdapter() != null
                && navController().getCurrentDestination().getId() == R.id.statsFilteringDialog));
        assertEquals(0, list.getAdapter().getItemCount());
        // With no results the best time is left empty rather than formatted.
        assertEquals("", text(stats, R.id.bestTextView));
    }

    @Test
    public void comingBackFromSettingsShowsTheNoticeOnlyWhenTheNewSettingsHaveNoResults() throws Exception {
        store(result(1, 1, 5, 1, 3000));
        StatsFragment stats = openStats("1");
        assertTrue(Launch.waitFor(() -> ExternalLinkUtils.formatMillis(3000).equals(text(stats, R.id.bestTextView))));
        // No stored result is 4 × 4, so returning from settings must bring up the notice; its
        // positive button closes it and leaves statistics shown.
        setSizeInSettings("4");
        assertTrue(Launch.waitFor(() -> navController().getCurrentDestination().getId() == R.id.statsFilteringDialog));
        DialogFragment notice = (DialogFragment) navHost().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StatsFilteringDialog).findFirst().get();
        ((AlertDialog) notice.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Launch.waitFor(this::statsShown));

        // At size 5 the stored result matches again, and the destination check confirms the notice
        // did not appear.
        setSizeInSettings("5");
        // Read again rather than reusing stats, so the checks use whatever fragment and view are
        // on screen after coming back from settings.
        StatsFragment shown = (StatsFragment) navHost().getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = shown.getView().findViewById(R.id.recyclerView);
        assertTrue(Launch.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && ExternalLinkUtils.formatMillis(3000).equals(text(shown, R.id.bestTextView))));
        assertEquals(R.id.statsFragment, navController().getCurrentDestination().getId());
    }

    /** The statistics menu's Settings, the size chosen there, and back. */
    private void setSizeInSettings(String size) throws InterruptedException {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(Launch.waitFor(() -> toolbar.getMenu().findItem(R.id.action_settings) != null));
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertTrue(Launch.waitFor(() -> navHost().getChildFragmentManager().getPrimaryNavigationFragment() instanceof SettingsFragment));
        ((ListPreference) ((SettingsFragment) navHost().getChildFragmentManager().getPrimaryNavigationFragment())
                .findPreference("pref_table_size")).setValue(size);
        navController().popBackStack();
        assertTrue(Launch.waitFor(this::statsShown));
    }

    private MainActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /**
     * Opens the statistics screen of the given table type from the main screen and waits until
     * its pager shows. The type goes to the preferences the activity view model reads (under
     * Robolectric its application can be an earlier test's, whose preferences differ).
     */
    private StatsFragment openStats(String type) throws InterruptedException {
        launch();
        // commit writes at once, so the value is in place before the screen opens and reads it.
        new ViewModelProvider(activity).get(ActivityViewModel.class).getPrefs().edit().putString("pref_table_type", type).commit();
        navController().navigate(R.id.action_mainFragment_to_statsFragment);
        assertTrue(Launch.waitFor(() -> statsShown() && navHost().getChildFragmentManager().getPrimaryNavigationFragment().getView()
                .findViewById(R.id.viewPager).getVisibility() == View.VISIBLE));
        return (StatsFragment) navHost().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private boolean statsShown() {
        return navHost().getChildFragmentManager().getPrimaryNavigationFragment() instanceof StatsFragment;
    }

    private NavHostFragment navHost() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    private NavController navController() {
        return navHost().getNavController();
    }

    private static String text(StatsFragment stats, int id) {
        return ((TextView) stats.getView().findViewById(id)).getText().toString();
    }

    /** A result of the default settings but for type, size and alphabet. */
    private static ResultEntity result(long stamp, int type, int size, int alphabet, long millis) {
        // A null id leaves the key to the database; the stamp is how tests tell results apart
        // after a wipe.
        return new ResultEntity(null, stamp, type, 1, size, 1, alphabet, false, true, true, millis);
    }

    private void store(ResultEntity... results) throws InterruptedException {
        background(() -> {
            // All rows are inserted in order on one thread, and background joins it, so they are
            // stored before store returns.
            for (ResultEntity result : results) dao.insertResult(result);
        });
    }

    /** The stored results' timestamps once there are count of them. */
    private List<Long> stamps(int count) {
        List<Long> stamps = new ArrayList<>();
        // awaitResults keeps reading until the list holds count rows; the stamps come back in the
        // order the DAO returns them.
        for (ResultEntity result : AppDaoImplTestKt.awaitResults(dao, list -> list.size() == count)) stamps.add(result.timestamp);
        return stamps;
    }

    /** Room refuses the main thread. */
    private static void background(Runnable work) throws InterruptedException {
        // join blocks the test thread until the work ends, so callers see its writes.
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }
}
