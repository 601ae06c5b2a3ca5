/*
 * When a list of grid items arrives, sets up the fragment's RecyclerView with the captured
 * TableLayoutManager and installs a new CardAdapter built from a mutable copy of the items and the
 * tableColors palette. Each delivered list replaces the previous adapter. The copy matters because
 * CardAdapter shuffles its list in place, which would otherwise reorder the delivered list.
 */
package app.table;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.fragments.table.TableFragment;
import ru.ixsalix.schultetable.fragments.table.TableLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class GridLoadObserver implements Observer {
    public final TableFragment fragment;
    public final TableLayoutManager layoutManager;
    public final boolean colorful;

    @Override
    public final void onChanged(Object value) {
        TableFragment owner = this.fragment;
        TableLayoutManager lm = this.layoutManager;
        boolean isColorful = this.colorful;
        List gridItems = (List) value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(lm, "$lm");
        View view = owner.getView();
        RecyclerView recyclerView = (RecyclerView)(view == null ? null : view.findViewById(R.id.recyclerView));
        // Fixed size lets RecyclerView skip remeasuring itself when its items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(lm);
        Intrinsics.checkNotNullExpressionValue(gridItems, "it");
        List items = CollectionsKt.toMutableList(gridItems);
        int[] colorsArray = recyclerView.getResources().getIntArray(R.array.tableColors);
        Intrinsics.checkNotNullExpressionValue(colorsArray, "resources.getIntArray(R.array.tableColors)");

        List colors;
        // The resource int array is boxed into a List of Integer: an empty array gives an empty
        // list, one entry a single-element list, and longer arrays are copied in order.
        switch (colorsArray.length) {
            case 0:
                colors = CollectionsKt.emptyList();
                break;
            case 1:
                colors = CollectionsKt.listOf(colorsArray[0]);
                break;
            default:
                ArrayList<Integer> colorList = new ArrayList<>(colorsArray.length);
                for (int color : colorsArray) {
                    colorList.add(Integer.valueOf(color));
                }
                colors = colorList;
        }

        // The fragment acts as the OnCardClickListener and receives each tapped GridItem.
        recyclerView.setAdapter(new CardAdapter(items, colors, isColorful, owner));
    }

    public GridLoadObserver(TableFragment fragment, TableLayoutManager lm, boolean colorful) {
        this.fragment = fragment;
        this.layoutManager = lm;
        this.colorful = colorful;
    }

}
