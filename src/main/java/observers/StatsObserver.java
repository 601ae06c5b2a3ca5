/*
 * One observer class serving two screens: each constructor sets one fragment and leaves the other
 * null, and onChanged branches on which is set. For the results page every change redraws both
 * times, blank for null. For the statistics screen only a null value that the view model confirms
 * with hasNoResults opens the filtering notice; non-null values change nothing there.
 */
package observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;
import kotlin.Unit;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.fragments.stats.StatsFragment;

import ui.results.ResultsFragment;

import utils.ExternalLinkUtils;

/**
 * Observer of StatsViewModel.stats (best and average time, null when the current settings have no
 * results). On the results page it shows both times; on the statistics screen, when the current
 * settings, filtered anew, have no results, it shows the notice that statistics hold only the
 * current settings: a null kept from an earlier view of the screen may predate a settings change.
 */
public final class StatsObserver implements Observer<Pair<Long, Long>> {
    public final ResultsFragment resultsFragment;
    public final StatsFragment statsFragment;

    public StatsObserver(ResultsFragment resultsFragment) {
        this.resultsFragment = resultsFragment;
        this.statsFragment = null;
    }

    public StatsObserver(StatsFragment statsFragment) {
        this.resultsFragment = null;
        this.statsFragment = statsFragment;
    }

    @Override
    public void onChanged(Pair<Long, Long> stats) {
        // The results branch wins whenever resultsFragment is set; statsFragment is read only
        // otherwise.
        if (resultsFragment != null) {
            TextView best = resultsFragment.bestTextView;
            TextView average = resultsFragment.averageTextView;
            best.setText(stats == null ? "" : ExternalLinkUtils.formatMillis(stats.getFirst()));
            average.setText(stats == null ? "" : ExternalLinkUtils.formatMillis(stats.getSecond()));
        } else if (stats == null && statsFragment.getStatsViewModel().hasNoResults()) {
            // Only from the statistics screen itself, so the notice is not stacked on itself or
            // on the wipe dialog.
            ExternalLinkUtils.navigate(NavHostFragment.findNavController(statsFragment), R.id.statsFragment,
                    R.id.statsFilteringDialog, null, null, message -> Unit.INSTANCE);
        }
    }
}
