/*
 * Ends a table when its elapsed time arrives: navigates to the result screen with the milliseconds
 * under key millisSpent, then counts finished games in the shared SchulteApp.counter. Once the
 * count reaches a threshold based on table size, an ad is shown unless the ad-free preference is
 * set, and the counter restarts. Null values do nothing.
 */
package app.table;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import androidx.core.os.BundleKt;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.SchulteApp;
import ru.ixsalix.schultetable.fragments.table.TableFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class TimeSpentObserver implements Observer {
    public final TableFragment fragment;

    @Override
    public final void onChanged(Object value) {
        Fragment owner = this.fragment;
        Number timeSpent = (Long) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (timeSpent != null) {
            long millis = timeSpent.longValue();
            NavHostFragment.findNavController(owner)
                    .navigate(R.id.action_tableFragment_to_resultFragment, BundleKt.bundleOf(new Pair<>("millisSpent", millis)),
                    null);
            // Pre-increment, so the first finished game counts as 1.
            int finishedGames = ++SchulteApp.counter;
            // Every few finished tables an ad is shown, unless ads were removed
            if (finishedGames >= 10 - SchulteApp.settings.size) {
                // The threshold is 10 minus settings.size: with size 5 the check runs on every
                // fifth finished table.
                if (!PreferenceManager.getDefaultSharedPreferences(owner.requireContext()).getBoolean("pref_ad_free", false)) {
                    SchulteApp.repository.showAd(owner.requireActivity());
                }

                // The counter restarts even when the ad is skipped for ad-free users.
                SchulteApp.counter = 0;
            }

        }
    }

    public TimeSpentObserver(TableFragment fragment) {
        this.fragment = fragment;
    }
}
