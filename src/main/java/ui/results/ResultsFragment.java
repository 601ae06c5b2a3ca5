/*
 * Shows the saved results as a list next to best and average text, using a StatsViewModel shared
 * with the parent fragment. onCreateView binds the views, and onViewCreated sets the layout
 * manager and registers two observers. ResultsObserver stores each delivered list in results, and
 * onStart pushes that list back to the view model to recompute stats. The fragment must be a child
 * fragment, otherwise onViewCreated throws.
 */
package ui.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.ResultEntity;

import java.util.List;

import observers.StatsObserver;

import ru.ixsalix.schultetable.R;

import stats.StatsViewModel;

import status.Status;

public final class ResultsFragment extends Fragment {
    public RecyclerView recyclerView;
    public TextView bestTextView;
    public TextView averageTextView;
    public StatsViewModel statsViewModel;
    /**
     * Stays null until ResultsObserver stores the first delivered list.
     */
    public List<ResultEntity> results;
    public static final int initialEvent;

    @Override
    public void onStart() {
        super.onStart();
        // On the first start, results may still be null, and that null is passed to updateStats.
        this.statsViewModel.updateStats(this.results);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // recyclerView is set in onCreateView, which the fragment lifecycle runs before
        // onViewCreated.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The view model is shared with the parent fragment
        Fragment fragment = this.getParentFragment();
        // The exception message tells apart a fragment with no host from one attached directly to
        // an activity.
        if (fragment == null) {
            if (this.getContext() == null) {
                throw new IllegalStateException("Fragment " + this + " is not attached to any Fragment or host");
            }
            throw new IllegalStateException("Fragment " + this + " is not a child Fragment, it is directly attached to "
                    + this.getContext());
        }
        // Using the parent's store means every child page of the same parent gets the same
        // StatsViewModel instance.
        ViewModelStore store = fragment.getViewModelStore();
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();

        ViewModelProvider modelProvider = new ViewModelProvider(store, factory);
        statsViewModel = modelProvider.get(StatsViewModel.class);
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed even
        // though the fragment itself may survive.
        statsViewModel.stats.observe(this.getViewLifecycleOwner(), new StatsObserver(this));
        statsViewModel.results.observe(this.getViewLifecycleOwner(), new ResultsObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_results, container, false);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.bestTextView = view.findViewById(R.id.bestTextView);
        this.averageTextView = view.findViewById(R.id.averageTextView);
        return view;
    }

    static {
        initialEvent = 0;
    }

    // Maps status ordinals to the cases handled by the results observer
    public static final class WhenMappings {
        /**
         * Only the first status constant maps to 1, and every other ordinal maps to 0.
         * ResultsObserver acts only on case 1.
         */
        public static final int[] statusMapping;

        static {
            // The array is sized from the status values, so any ordinal is a valid index.
            int[] mapping = new int[Status.values().length];
            mapping[0] = 1;
            statusMapping = mapping;
        }
    }
}
