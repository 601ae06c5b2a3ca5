/*
 * Forwards a click on a cell to the adapter's OnCardClickListener together with the GridItem
 * captured when this listener was created at bind time.
 */
package app.table;

import android.view.View;

import model.GridItem;

import kotlin.jvm.internal.Intrinsics;

public final class CardClickListener implements View.OnClickListener {
    public final CardAdapter.OnCardClickListener listener;
    public final GridItem item;

    @Override
    public final void onClick(View view) {
        CardAdapter.OnCardClickListener onCardClickListener = listener;
        GridItem gridItem = item;
        // A null listener or item throws here, at click time, not in the constructor.
        Intrinsics.checkNotNullParameter(onCardClickListener, "$listener");
        Intrinsics.checkNotNullParameter(gridItem, "$item");
        onCardClickListener.onItemClick(gridItem);
    }

    public CardClickListener(CardAdapter.OnCardClickListener listener, GridItem item) {
        this.listener = listener;
        this.item = item;
    }

}
