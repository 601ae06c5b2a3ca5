/*
 * Receives the document picker's result and, when a document was chosen, passes its Uri to the
 * StatsFragment view model. The view model writes the file in the background and reports through
 * csvSave.
 */
package ui.results;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import ru.ixsalix.schultetable.fragments.stats.StatsFragment;

/**
 * The app's result callback of the statistics screen's create-document launcher: writes the shown
 * results as CSV to the document chosen. No Uri comes back when the picker is cancelled.
 */
public final class CsvDocumentCallback implements ActivityResultCallback<Uri> {
    public final StatsFragment fragment;

    public CsvDocumentCallback(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Uri uri) {
        // A null Uri does nothing, so a cancelled picker posts no csvSave value.
        if (uri != null) {
            fragment.getStatsViewModel().saveCsv(uri);
        }
    }
}
