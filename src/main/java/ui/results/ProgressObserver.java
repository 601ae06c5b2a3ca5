/*
 * Switches the stats screen between a progress bar and the pager based on the status ordinal of
 * each Resource it receives. On ordinal 2 it triggers the activity's back action. Both views are
 * looked up on every change instead of being cached.
 */
package ui.results;

import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import resource.Resource;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.fragments.stats.StatsFragment;

public final class ProgressObserver implements Observer {
    public final StatsFragment statsFragment;

    @Override
    public final void onChanged(Object value) {
        StatsFragment fragment = this.statsFragment;
        Resource resource = (Resource) value;
        // The switch uses raw ordinals, so reordering the status constants changes which branch
        // runs.
        switch (resource.status.ordinal()) {
            // Ordinal 0 hides the progress bar and shows the pager. The fragment view must exist
            // here.
            case 0: {
                View root = fragment.getView();
                Object progressBar;
                if (root == null) {
                    progressBar = null;
                } else {
                    progressBar = root.findViewById(R.id.progressBar);
                }

                ((ProgressBar) progressBar).setVisibility(View.GONE);
                // The root view is read again here because the pager is looked up separately from
                // the progress bar.
                root = fragment.getView();
                Object viewPager;
                if (root != null) {
                    viewPager = root.findViewById(R.id.viewPager);
                } else {
                    viewPager = null;
                }

                ((ViewPager) viewPager).setVisibility(View.VISIBLE);
                break;
            }
            // Ordinal 1 is the reverse of case 0: the progress bar is shown and the pager is
            // removed from layout.
            case 1: {
                View root = fragment.getView();
                Object progressBar;
                if (root == null) {
                    progressBar = null;
                } else {
                    progressBar = root.findViewById(R.id.progressBar);
                }

                ((ProgressBar) progressBar).setVisibility(View.VISIBLE);
                root = fragment.getView();
                Object viewPager;
                if (root != null) {
                    viewPager = root.findViewById(R.id.viewPager);
                } else {
                    viewPager = null;
                }

                ((ViewPager) viewPager).setVisibility(View.GONE);
                break;
            }
            // The back action is skipped when the fragment is not attached to an activity.
            case 2: {
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            // Any other ordinal leaves both views as they are.
            default:
                break;
        }
    }

    public ProgressObserver(StatsFragment statsFragment) {
        this.statsFragment = statsFragment;
    }
}
