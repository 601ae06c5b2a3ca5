package preset;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.database.PresetEntity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Diffs two preset lists for RecyclerView and matches entries by id.
 */
public final class PresetDiffCallback extends DiffUtil.Callback {
    public final List<PresetEntity> oldList;
    public final List<PresetEntity> newList;

    // same result as the id comparison in areItemsTheSame
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }

    // entries match when their preset ids are equal
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual is null-safe, so two entries whose ids are both null count as the
        // same item.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition).id, this.newList.get(newItemPosition).id);
    }

    // size of the new list
    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    // size of the old list
    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    /**
     * Both lists are kept by reference, not copied.
     */
    public PresetDiffCallback(List<PresetEntity> oldList, List<PresetEntity> newList) {
        super();
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }
}
