/*
 * Opens a new table and pops the back stack up to and including the result screen, so Back from
 * the new table skips the old result.
 */
package listeners;

import android.view.View;

import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.fragments.result.ResultFragment;

/**
 * The result screen's restart button: a new table with the same settings, in place of the result.
 */
public final class RestartClickListener implements View.OnClickListener {
    public final ResultFragment fragment;

    public RestartClickListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavHostFragment.findNavController(fragment).navigate(R.id.tableFragment, null,
                new NavOptions.Builder().setPopUpTo(R.id.resultFragment, true).build());
    }
}
