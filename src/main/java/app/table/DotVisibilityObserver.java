/*
 * Shows or hides the dot image in TableFragment's view whenever a TableViewModel.DotState arrives:
 * a visible state sets VISIBLE and applies the state's alpha, any other state sets GONE. Null
 * values are ignored. The fragment's view must exist when a value is delivered, since the
 * looked-up image is used directly.
 */
package app.table;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.fragments.table.TableFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DotVisibilityObserver implements Observer {
    public final TableFragment fragment;

    @Override
    public final void onChanged(Object value) {
        Fragment owner = fragment;
        TableViewModel.DotState state = (TableViewModel.DotState) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (state != null) {
            if (state.visible) {
                // The image is looked up in the current view on each call, so a recreated view is
                // picked up.
                View view2 = owner.getView();
                ((AppCompatImageView)(view2 == null ? null : view2.findViewById(R.id.dotImageView))).setVisibility(View.VISIBLE);
                View view3 = owner.getView();
                ((AppCompatImageView)(view3 != null ? view3.findViewById(R.id.dotImageView) : null)).setAlpha(state.alpha);
            } else {
                // GONE also removes the dot from layout, not just from sight.
                View view4 = owner.getView();
                ((AppCompatImageView)(view4 != null ? view4.findViewById(R.id.dotImageView) : null)).setVisibility(View.GONE);
            }

        }
    }

    public DotVisibilityObserver(TableFragment fragment) {
        this.fragment = fragment;
    }

}
