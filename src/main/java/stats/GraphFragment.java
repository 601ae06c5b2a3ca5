/*
 * Builds its view in code as a GraphView and feeds it the results of the shared StatsViewModel.
 * Only success states redraw the graph; loading and error leave the last drawn results in place.
 */
package stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import status.Status;

/**
 * The statistics pager's second page: the current settings' times in the order they were
 * played. A child of StatsFragment, whose StatsViewModel it shares.
 */
public final class GraphFragment extends Fragment {
    public GraphView graphView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        graphView = new GraphView(requireContext());
        return graphView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireParentFragment throws if this fragment is not nested, so it must stay a child of
        // StatsFragment to reach the same view model instance.
        StatsViewModel statsViewModel = new ViewModelProvider(requireParentFragment()).get(StatsViewModel.class);
        // Observing with the view lifecycle stops updates once the view is destroyed and
        // subscribes again with the new view.
        statsViewModel.results.observe(getViewLifecycleOwner(), resource -> {
            if (resource.status == Status.SUCCESS) {
                graphView.setResults(resource.data);
            }
        });
    }
}
