/*
 * Connects the table screen to a TableViewModel. Once the activity exists, it applies the stored
 * preferences, sizes the grid from the settings and subscribes five observers, each of which is
 * handed this fragment. The fragment is also the click target for cells and for the find button,
 * and it passes both to the view model. The view model's LiveData changes then come back to the
 * screen through the observers. The observers are bound to the view lifecycle, so they stop with
 * the view and subscribe again when it is recreated.
 */
package ru.ixsalix.schultetable.fragments.table;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.settings.presets.ActivityViewModel;
import app.table.CardAdapter;
import app.table.DotVisibilityObserver;
import app.table.FindButtonVisibilityObserver;
import app.table.GridLoadObserver;
import app.table.TableStateObserver;
import app.table.TableViewModel;
import app.table.TimeSpentObserver;

import model.GridItem;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.SchulteApp;

import settings.AppRepository;

/**
 * The table screen: the grid, the symbol to find, the dot and the find button. Cell clicks and the
 * find button go to the view model, which the five observers follow.
 */
public final class TableFragment extends Fragment implements View.OnClickListener, CardAdapter.OnCardClickListener {
    public TableViewModel viewModel;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_table, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The table is built from the stored preferences, applied to SchulteApp.settings first.
        new ViewModelProvider(requireActivity()).get(ActivityViewModel.class).applyPreferences();
        // Scoped to this fragment rather than the activity, so the table state survives a
        // configuration change but is dropped when the fragment is finally removed.
        viewModel = new ViewModelProvider(this).get(TableViewModel.class);
        AppRepository settings = SchulteApp.settings;
        // In random order the symbol to find is always shown.
        requireView().findViewById(R.id.symbolToFindTextView).setVisibility(
                settings.showSymbolToFind || settings.order == 3 ? View.VISIBLE : View.INVISIBLE);
        // settings.size is the column count, so size 5 gives five cells per row.
        TableLayoutManager lm = new TableLayoutManager(requireContext(), settings.size);
        // On a dark background the palette colours are shown as they are.
        boolean colorful = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // The grid observer comes first: the others reach its adapter.
        viewModel.grid.observe(getViewLifecycleOwner(), new GridLoadObserver(this, lm, colorful));
        viewModel.symbolToFind.observe(getViewLifecycleOwner(), new TableStateObserver(this));
        viewModel.dotState.observe(getViewLifecycleOwner(), new DotVisibilityObserver(this));
        viewModel.findButtonVisible.observe(getViewLifecycleOwner(), new FindButtonVisibilityObserver(this));
        viewModel.timeSpent.observe(getViewLifecycleOwner(), new TimeSpentObserver(this));
    }

    @Override
    public void onItemClick(GridItem item) {
        // Passed on unchanged; the screen learns the outcome only through the observed LiveData.
        viewModel.onItemClick(item);
    }

    @Override
    public void onClick(View view) {
        // The view is not inspected, so every click routed here counts as the find button.
        viewModel.onFindClick();
    }
}
