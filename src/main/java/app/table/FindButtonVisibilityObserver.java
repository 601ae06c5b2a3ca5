/*
 * Reacts to a Boolean by showing or removing the find button in TableFragment's view and making
 * the fragment its click handler.
 */
package app.table;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.fragments.table.TableFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FindButtonVisibilityObserver implements Observer {
    public final TableFragment fragment;

    @Override
    public final void onChanged(Object value) {
        TableFragment owner = fragment;
        Boolean visible = (Boolean) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        View view = owner.getView();
        ((MaterialButton)(view == null ? null : view.findViewById(R.id.btnFind))).setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
        View view2 = owner.getView();
        ((MaterialButton)(view2 != null ? view2.findViewById(R.id.btnFind) : null)).setOnClickListener(owner);
    }

    public FindButtonVisibilityObserver(TableFragment fragment) {
        this.fragment = fragment;
    }

}
