package preset;

import android.view.View;

/**
 * Click handler for one row: reports the row's preset id that the adapter passes in.
 */
public final class PresetRemoveClickListener implements View.OnClickListener {
    public final PresetAdapter.OnRemoveClickListener listener;
    public final int presetId;

    @Override
    public final void onClick(View view) {
        PresetAdapter.OnRemoveClickListener listener = this.listener;
        int presetId = this.presetId;
        // A null listener makes the click do nothing.
        if (listener != null) {
            listener.onRemoveClick(presetId);
        }
    }

    public PresetRemoveClickListener(PresetAdapter.OnRemoveClickListener listener, int presetId) {
        this.listener = listener;
        this.presetId = presetId;
    }
}
