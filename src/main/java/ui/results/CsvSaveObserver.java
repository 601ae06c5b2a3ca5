/*
 * Shows a short toast with the save-complete text on the stats fragment each time the observed
 * value is true. A false value shows nothing.
 */
package ui.results;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.fragments.stats.StatsFragment;

public final class CsvSaveObserver implements Observer {
    public final StatsFragment statsFragment;

    @Override
    public final void onChanged(Object value) {
        StatsFragment fragment = this.statsFragment;
        // The value is unboxed here, so a null value would throw NullPointerException.
        Boolean saved = (Boolean) value;
        if (saved) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.csv_save_complete), Toast.LENGTH_SHORT).show();
        }
    }

    public CsvSaveObserver(StatsFragment statsFragment) {
        this.statsFragment = statsFragment;
    }
}
