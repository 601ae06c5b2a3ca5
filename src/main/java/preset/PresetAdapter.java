/*
 * Shows a list of presets as rows, each with a name and a remove button, and reports clicks by
 * preset id. onCreateViewHolder inflates one row layout. onBindViewHolder fills it from the preset
 * at that position and wraps the current listeners and the id in per-row click handlers. The list
 * is the one passed to the constructor, and the row count follows its current size.
 */
package preset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.database.PresetEntity;
import ru.ixsalix.schultetable.R;
import kotlin.jvm.internal.Intrinsics;

public final class PresetAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's list object itself, not a copy; changing it needs the matching notify
     * call so the view stays in step.
     */
    public List<PresetEntity> presets;
    /**
     * Either listener may be null; the click handlers check for null when a click happens.
     */
    public PresetAdapter.OnNameClickListener nameListener;
    public PresetAdapter.OnRemoveClickListener removeListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PresetViewHolder presetHolder = (PresetViewHolder) holder;
        Intrinsics.checkNotNullParameter(presetHolder, "holder");
        Number presetId = this.presets.get(position).id;
        // A preset whose id is null is skipped, so its row gets no new text or click handlers in
        // this pass.
        if (presetId != null) {
            int id = presetId.intValue();
            String name = this.presets.get(position).name;
            // The listeners are read at bind time, so a listener assigned later only reaches rows
            // bound after that.
            OnNameClickListener nameListener = this.nameListener;
            OnRemoveClickListener removeListener = this.removeListener;
            Intrinsics.checkNotNullParameter(name, "name");
            presetHolder.nameView.setText(name);
            presetHolder.nameView.setOnClickListener(new PresetNameClickListener(nameListener, id));
            presetHolder.removeButton.setOnClickListener(new PresetRemoveClickListener(removeListener, id));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself.
        View contentView = inflater.inflate(R.layout.list_item_preset, parent, false);
        Intrinsics.checkNotNullExpressionValue(contentView, "view");
        return new PresetViewHolder(contentView);
    }

    public PresetAdapter(List<PresetEntity> presets) {
        super();
        Intrinsics.checkNotNullParameter(presets, "presets");
        this.presets = presets;
    }

    @Override
    public int getItemCount() {
        return this.presets.size();
    }

    /**
     * Looks up the name and remove views once per row, so binding does not search the layout
     * again.
     */
    public static final class PresetViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final AppCompatTextView nameView;
        public final AppCompatImageView removeButton;

        public PresetViewHolder(View view) {
            super(view);
            this.view = view;
            this.nameView = this.view.findViewById(R.id.textview_preset_name);
            this.removeButton = this.view.findViewById(R.id.btn_preset_remove);
        }
    }

    public interface OnRemoveClickListener {
        void onRemoveClick(int id);
    }

    public interface OnNameClickListener {
        void onNameClick(int id);
    }
}
