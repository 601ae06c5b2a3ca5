/*
 * When the delivered status maps to case 1, stores the result list in the fragment, installs a
 * fresh adapter and recomputes the stats. Any other status is ignored.
 */
package ui.results;

import androidx.lifecycle.Observer;

import java.util.List;

import resource.Resource;

public final class ResultsObserver implements Observer {
    public final ResultsFragment owner;

    @Override
    public final void onChanged(Object value) {
        ResultsFragment fragment = this.owner;
        Resource resource = (Resource) value;
        switch (ResultsFragment.WhenMappings.statusMapping[resource.status.ordinal()]) {
            case 1: {
                // Storing the list lets onStart recompute stats from it later.
                List resultsList = fragment.results = (List) resource.data;
                // A new adapter is created on each delivery instead of updating the old one.
                fragment.recyclerView.setAdapter(new ResultsAdapter(resultsList));
                fragment.statsViewModel.updateStats(resultsList);
                break;
            }
            default:
                break;
        }
    }

    public ResultsObserver(ResultsFragment fragment) {
        this.owner = fragment;
    }
}
