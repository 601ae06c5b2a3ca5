/*
 * Shows statistics in a two-page tabbed ViewPager, with results first and graph second, plus a
 * floating save button. The save button starts a document-create flow for a CSV file. Two view
 * models are built lazily: ActivityViewModel in the activity's store and StatsViewModel in this
 * fragment's own store. StatsViewModel's progress, stats and csvSave LiveData are observed against
 * the view lifecycle, so each observer gets this fragment. The options menu navigates to settings
 * or to a wipe dialog. Analytics events are logged on creation and when clearing is chosen.
 */
package ru.ixsalix.schultetable.fragments.stats;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import utils.ExternalLinkUtils;

import observers.StatsObserver;

import ui.results.CsvDocumentCallback;
import ui.results.CsvSaveObserver;
import stats.GraphFragment;
import ui.results.ProgressObserver;
import ui.results.ResultsFragment;
import stats.StatsViewModel;
import ui.results.TitledPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.settings.presets.ActivityViewModel;

import kotlin.Lazy;
import kotlin.Unit;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.SchulteApp;

public final class StatsFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Activity-scoped and shared with other fragments of the same activity. It is first created on
     * the getValue call in onStart.
     */
    public final Lazy viewModel;
    /**
     * Scoped to this fragment's own ViewModelStore and read through getStatsViewModel.
     */
    public final Lazy statsViewModel;
    /**
     * The launcher takes a suggested file name. Its result goes to CsvDocumentCallback.
     */
    public final ActivityResultLauncher<String> saveFileLauncher;

    public StatsFragment() {
        // Neither getter is invoked until getValue, so passing them here, before the fragment is
        // attached, avoids calling requireActivity too early.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ActivityViewModel.class),
                new ViewModelStoreGetter(this),
                new DefaultFactoryGetter(this)
        );
        // The factory comes from this fragment's getDefaultViewModelProviderFactory and is also
        // resolved lazily.
        statsViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(StatsViewModel.class),
                new OwnerStoreGetter(new FragmentGetter(this)),
                this::getDefaultViewModelProviderFactory
        );
        // Register the launcher that saves the results file; this must happen before the fragment is created
        ActivityResultContracts.CreateDocument contract = new ActivityResultContracts.CreateDocument();
        CsvDocumentCallback callback = new CsvDocumentCallback(this);
        // The CreateDocument contract delivers the chosen Uri, or null if the user cancels.
        saveFileLauncher = registerForActivityResult(contract, callback);
    }

    /**
     * No-op, required by ViewPager.OnPageChangeListener.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Results sits at index 0 because it is added first in onViewCreated. That page extends the button
        // and every other page shrinks it.
        if (position == DEFAULT_INDEX) {
            ((ExtendedFloatingActionButton) (getView() == null ? null : getView().findViewById(R.id.fabSave))).extend();
        } else {
            ((ExtendedFloatingActionButton) (getView() == null ? null : getView().findViewById(R.id.fabSave))).shrink();
        }
    }

    /**
     * No-op, required by the same interface.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called, so that stats_menu is shown.
        setHasOptionsMenu(true);

        Context context = getActivity();
        if (context != null) context = context.getApplicationContext();
        // Throws if the fragment has no host activity.
        Intrinsics.checkNotNull(context);
        Bundle bundle = new Bundle();
        bundle.putString(
                "content_type", "Statistics"
        );
        // Logged once per onCreate, so it fires again whenever the fragment is recreated.
        FirebaseAnalytics.getInstance(context).logEvent(
                "select_content",
                bundle
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Ids other than the two cases fall out of the switch, and the method still returns true.
        switch (item.getItemId()) {
            case R.id.action_settings: {
                // Navigates with no arguments and no NavOptions.
                NavHostFragment.findNavController(this).navigate(
                        R.id.action_statsFragment_to_settingsFragment,
                        null,
                        null
                );
                break;
            }
            case R.id.action_clear: {
                // Callback handed to navigate. When invoked, it logs handled_exception with
                // payload "wipe_stats_dialog" and returns Unit.
                class WipeDialogCallback extends Lambda implements Function1 {

                    /**
                     * Arity one, matching the single String argument that invoke receives.
                     */
                    WipeDialogCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        // The argument is cast to String, so a non-String argument throws
                        // ClassCastException and a null throws from the parameter check.
                        Intrinsics.checkNotNullParameter((String) o, "it");
                        Context context = StatsFragment.this.getContext();
                        if (context != null) context = context.getApplicationContext();
                        // Throws if the fragment is detached by the time the callback runs.
                        Intrinsics.checkNotNull(context);
                        Bundle bundle = new Bundle();
                        bundle.putString("payload", "wipe_stats_dialog");
                        FirebaseAnalytics.getInstance(context).logEvent("handled_exception", bundle);
                        return Unit.INSTANCE;
                    }
                }
                // Receives the controller, the current destination id, the wipe action id, two
                // nulls and the callback.
                ExternalLinkUtils.navigate(
                        NavHostFragment.findNavController(this),
                        R.id.statsFragment,
                        R.id.action_statsFragment_to_wipeDialogFragment,
                        null, null,
                        new WipeDialogCallback()
                );
                // Logged after navigate returns, whatever the navigation did.
                Context context = getActivity();
                if (context != null) context = context.getApplicationContext();
                Intrinsics.checkNotNull(context);
                Bundle bundle = new Bundle();
                bundle.putString("button_id", "clear_results");
                // Logs button_click with button_id clear_results each time the clear item is
                // chosen.
                FirebaseAnalytics.getInstance(context).logEvent("button_click", bundle);
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the save button is handled. Example: size 5, type 1 and style 2 give
        // schulte_results_5x5_type1_style2.csv. The 'x' char is appended as text because the left
        // operand is already a String.
        if (view.getId() == R.id.fabSave)
            saveFileLauncher.launch("schulte_results_" + SchulteApp.settings.size + 'x' + SchulteApp.settings.size +
                    "_type" + SchulteApp.settings.type + "_style" + SchulteApp.settings.style + ".csv", null);
    }

    @Override
    public void onStart() {
        // applyPreferences runs on the activity-scoped model every time onStart is called.
        super.onStart();
        ((ActivityViewModel) viewModel.getValue()).applyPreferences();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the parent
        // itself.
        return layoutInflater.inflate(R.layout.fragment_stats, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Pages are added as children of this fragment, so they share its lifecycle and are
        // restored along with it.
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        TitledPagerAdapter adapter = new TitledPagerAdapter(childFragmentManager);

        // Fragments and titles are appended in matching order, so index 0 pairs ResultsFragment
        // with its title. onPageSelected relies on results being at index 0.
        ResultsFragment results = new ResultsFragment();
        String resultsTitle = getString(R.string.results);
        Intrinsics.checkNotNullExpressionValue(resultsTitle, "getString(R.string.results)");
        adapter.fragments.add(results);
        adapter.titles.add(resultsTitle);

        // The graph becomes page 1, the page on which onPageSelected shrinks the save button.
        GraphFragment graph = new GraphFragment();
        String graphTitle = getString(R.string.graph);
        Intrinsics.checkNotNullExpressionValue(graphTitle, "getString(R.string.graph)");
        adapter.fragments.add(graph);
        adapter.titles.add(graphTitle);

        ((ViewPager) (getView() == null ? null :
                getView().findViewById(R.id.viewPager))).setAdapter(adapter);
        ((ViewPager) (getView() == null ? null :
                getView().findViewById(R.id.viewPager))).addOnPageChangeListener(this);

        ((TabLayout) (getView() == null ? null :
                getView().findViewById(R.id.tabLayout))).setupWithViewPager(
                (ViewPager) (getView() == null ? null :
                        getView().findViewById(R.id.viewPager))
        );

        ((ExtendedFloatingActionButton) (getView() == null ? null :
                getView().findViewById(R.id.fabSave))).setOnClickListener(this);

        // Observers are attached only after the pager and the save button are set up, and each one
        // receives this fragment. getViewLifecycleOwner() is the lifecycle owner they are bound to.
        getStatsViewModel().progress.observe(getViewLifecycleOwner(), new ProgressObserver(this));
        // LiveData removes view-lifecycle observers in onDestroyView, so re-adding them when the
        // view is recreated does not stack duplicates.
        getStatsViewModel().stats.observe(getViewLifecycleOwner(), new StatsObserver(this));
        getStatsViewModel().csvSave.observe(getViewLifecycleOwner(), new CsvSaveObserver(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        // Inflates the stats menu, whose item ids are handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.stats_menu, menu);
    }

    public final StatsViewModel getStatsViewModel() {
        // The first call creates StatsViewModel through OwnerStoreGetter and FragmentGetter in
        // this fragment's store. Later calls return that same instance.
        return (StatsViewModel) statsViewModel.getValue();
    }

    /**
     * The page index on which onPageSelected extends the save button, which is the results page.
     */
    public static final int DEFAULT_INDEX = 0;
}
