package ru.ixsalix.schultetable.fragments.stats;

import aa.l_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.b_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n;
import androidx.fragment.app.o_2;
import androidx.fragment.app.p_2;
import androidx.fragment.app.x0_2$a;
import androidx.lifecycle.i0_2;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import cast.k_2;
import cast.v_2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.mobile.ads.exo.offline.g;

import navigation.ExternalLinkUtils;

import observers.StatsObserver;

import ui.results.CsvSaveObserver;
import stats.GraphFragment;
import ui.results.ProgressObserver;
import ui.results.ResultsFragment;
import stats.StatsViewModel;
import ui.results.TitledPagerAdapter;

import v3.a_2;

import app.settings.presets.ActivityViewModel;

import java.util.concurrent.atomic.AtomicReference;

import q9.j_2;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.SchulteApp;

/**
 * Statistics screen with results and graph tabs, a save button that exports a CSV through an
 * activity-result launcher, and a menu for settings and wiping results.
 */
public final class StatsFragment extends Fragment implements ViewPager.i_2, View.OnClickListener {

    public final q9.c_2 viewModel;
    public final q9.c_2 statsViewModel;
    public final b_2<String> saveFileLauncher;

    public StatsFragment() {
        // viewModel uses the activity's store and factory, so other fragments of that activity get
        // the same instance. statsViewModel uses this fragment's own store.
        viewModel = new i0_2<>(v_2.a(ActivityViewModel.class),
                new ViewModelStoreGetter(this),
                new DefaultFactoryGetter(this)
        );
        statsViewModel = new i0_2<>(v_2.a(StatsViewModel.class),
                new OwnerStoreGetter(new FragmentGetter(this)),
                new x0_2$a(this)
        );
        // Register the launcher that saves the results file; this must happen before the fragment is created
        c.b_2 contract = new c.b_2();
        g callback = new g(this);
        n registryProvider = new n(this);
        // Registration is only allowed while b is at most 1. Moving it out of the constructor to a
        // later point would throw.
        if (b > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference reference = new AtomicReference<>();
        o_2 registration = new o_2(this, registryProvider, reference, contract, callback);
        // Depending on b, the registration runs now or is queued in X.
        if (b >= 0) {
            registration.a();
        } else {
            X.add(registration);
        }
        // reference is shared between the registration and the returned launcher.
        saveFileLauncher = (b_2<String>) (b_2) new p_2(this, reference, contract);
    }

    @Override
    public void f(int pos, float pos2, int pos3) {
    }

    @Override
    public void a(int position) {
        // Results sits at index 0 because it is added first in r0. That page uses the button's v
        // state and every other page its w state.
        if (position == DEFAULT_INDEX) {
            ((ExtendedFloatingActionButton) (H == null ? null : H.findViewById(R.id.fabSave))).j(
                    ((ExtendedFloatingActionButton) (H == null ? null :
                            H.findViewById(R.id.fabSave))).v, null);
        } else {
            ((ExtendedFloatingActionButton) (H == null ? null : H.findViewById(R.id.fabSave))).j(
                    ((ExtendedFloatingActionButton) (H == null ? null :
                            H.findViewById(R.id.fabSave))).w, null);
        }
    }

    @Override
    public void g(int i) {
    }

    @Override
    public void d0(Bundle savedInstanceState) {
        super.d0(savedInstanceState);
        G0(true);

        Context context = z(); {
            if (context == null) context = null;
            else context = context.getApplicationContext();
        }
        a_2.g(context);
        Bundle bundle = new Bundle();
        bundle.putString(
                "content_type", "Statistics"
        );
        FirebaseAnalytics.getInstance(context).a(
                "select_content",
                bundle
        );
    }

    @Override
    public boolean l0(MenuItem item) {
        a_2.i(item, "item");
        switch (item.getItemId()) {
            case R.id.action_settings: {
                NavHostFragment.N0(this).f(
                        R.id.action_statsFragment_to_settingsFragment,
                        null,
                        null
                );
                break;
            }
            case R.id.action_clear: {
                // Callback handed to safeNavigate. When invoked, it logs handled_exception with
                // payload "wipe_stats_dialog" and returns j_2.a.
                class WipeDialogCallback extends k_2 implements l_2 {

                    WipeDialogCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        a_2.i((String) o, "it");
                        Context context = StatsFragment.this.C(); {
                            if (context == null) context = null;
                            else context = context.getApplicationContext();
                        }
                        a_2.g(context);
                        Bundle bundle = new Bundle();
                        bundle.putString("payload", "wipe_stats_dialog");
                        FirebaseAnalytics.getInstance(context).a("handled_exception", bundle);
                        return j_2.a;
                    }
                }
                ExternalLinkUtils.safeNavigate(
                        NavHostFragment.N0(this),
                        R.id.statsFragment,
                        R.id.action_statsFragment_to_wipeDialogFragment,
                        null, null,
                        new WipeDialogCallback(),
                        12
                );
                // Logged after safeNavigate returns, whatever the navigation did.
                Context context = z(); {
                    if (context == null) context = null;
                    else context = context.getApplicationContext();
                }
                a_2.g(context);
                Bundle bundle = new Bundle();
                bundle.putString("button_id", "clear_results");
                FirebaseAnalytics.getInstance(context).a("button_click", bundle);
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        a_2.i(view, "view");
        // Because a String is on the left, 'x' is appended as a character rather than added as a
        // number. Size 5, type 1, style 2 gives "schulte_results_5x5_type1_style2.csv".
        if (view.getId() == R.id.fabSave)
            saveFileLauncher.a("schulte_results_" + SchulteApp.tableSettings.size + 'x' + SchulteApp.tableSettings.size +
                    "_type" + SchulteApp.tableSettings.type + "_style" + SchulteApp.tableSettings.style + ".csv", null);
    }

    @Override
    public void p0() {
        // applyPreferences runs on the activity-scoped model every time p0 is called.
        F = true;
        ((ActivityViewModel) viewModel.getValue()).applyPreferences();
    }

    @Override
    public View f0(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        a_2.i(layoutInflater, "inflater");
        // attachToRoot is false; the returned view is attached by the caller, not by the inflater.
        return layoutInflater.inflate(R.layout.fragment_stats, parent, false);
    }

    @Override
    public void r0(View view, Bundle savedInstanceState) {
        a_2.i(view, "view");

        FragmentManager B = B();
        a_2.h(B, "childFragmentManager");
        // Pages go through the child fragment manager, so they belong to this fragment. fragments
        // and titles are parallel lists and must stay the same length and order.
        TitledPagerAdapter adapter = new TitledPagerAdapter(B);

        ResultsFragment results = new ResultsFragment();
        String string = T(R.string.results);
        a_2.h(string, "getString(R.string.results)");
        adapter.fragments.add(results);
        adapter.titles.add(string);

        GraphFragment graph = new GraphFragment();
        String string2 = T(R.string.graph);
        a_2.h(string2, "getString(R.string.graph)");
        adapter.fragments.add(graph);
        adapter.titles.add(string2);

        ((ViewPager) (H == null ? null :
                H.findViewById(R.id.viewPager))).setAdapter(adapter);
        ((ViewPager) (H == null ? null :
                H.findViewById(R.id.viewPager))).b(this);

        ((TabLayout) (H == null ? null :
                H.findViewById(R.id.tabLayout))).setupWithViewPager(
                (ViewPager) (H == null ? null :
                        H.findViewById(R.id.viewPager))
        );

        ((ExtendedFloatingActionButton) (H == null ? null :
                H.findViewById(R.id.fabSave))).setOnClickListener(this);

        // Observers are attached only after the pager and the save button are set up, and each one
        // receives this fragment. V() is the lifecycle owner they are bound to.
        getStatsViewModel().progress.e(V(), new ProgressObserver(this));
        getStatsViewModel().stats.e(V(), new StatsObserver(this));
        getStatsViewModel().csvSave.e(V(), new CsvSaveObserver(this));
    }

    @Override
    public void e0(Menu menu, MenuInflater menuInflater) {
        a_2.i(menu, "menu");
        a_2.i(menuInflater, "inflater");
        menuInflater.inflate(R.menu.stats_menu, menu);
    }

    public final StatsViewModel getStatsViewModel() {
        // Every call goes through statsViewModel.getValue(); no instance is stored here.
        return (StatsViewModel) statsViewModel.getValue();
    }

    public static final int DEFAULT_INDEX = 0;
}
