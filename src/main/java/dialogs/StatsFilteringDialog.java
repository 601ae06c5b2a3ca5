/*
 * Shows a themed alert with a title, a message about stats filtering and a single OK button. The
 * fragment is its own button listener and dismisses itself on that click.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import ru.ixsalix.schultetable.R;

public final class StatsFilteringDialog extends DialogFragment implements DialogInterface.OnClickListener {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Blocks back-press and outside-touch dismissal, so the OK button is the only way to close
        // the dialog.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppThemeAlertDialog);
        builder.setMessage(R.string.stats_filtering_description);
        builder.setPositiveButton(R.string.ok, this);
        builder.setTitle(R.string.notice);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        // Only the positive button dismisses; any other button value is ignored.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dismiss();
        }
    }
}
