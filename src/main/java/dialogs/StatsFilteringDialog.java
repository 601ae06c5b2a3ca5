package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.i_2;
import androidx.fragment.app.l_2;

import kotlin.jvm.internal.Intrinsics;

import ru.ixsalix.schultetable.R;

/**
 * Notice explaining stats filtering. This class is also its own click listener.
 */
public final class StatsFilteringDialog extends l_2 implements DialogInterface.OnClickListener {
    @Override
    public void d0(Bundle bundle) {
        super.d0(bundle);
        Q0(false);
    }

    @Override
    public Dialog O0(Bundle bundle) {
        i_2.a_2 builder = new i_2.a_2(z0(), R.style.AppThemeAlertDialog);
        builder.b(R.string.stats_filtering_description);
        builder.c(R.string.ok, this);
        builder.d(R.string.notice);
        return builder.a();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        // -1 is DialogInterface.BUTTON_POSITIVE. Any other button value is ignored.
        if (i == -1) {
            N0(false, false);
        }
    }
}
