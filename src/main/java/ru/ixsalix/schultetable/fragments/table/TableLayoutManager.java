/*
 * A GridLayoutManager whose column count comes from the caller (TableFragment passes the table
 * size); refusing vertical scrolling stops RecyclerView from moving the grid on drags or flings.
 */
package ru.ixsalix.schultetable.fragments.table;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The table's grid: one column per cell of a row. It never scrolls, so the whole table stays in
 * place while the player searches it.
 */
public final class TableLayoutManager extends GridLayoutManager {

    public TableLayoutManager(Context context, int columns) {
        super(context, columns);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
