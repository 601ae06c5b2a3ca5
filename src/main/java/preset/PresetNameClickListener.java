package preset;

import android.view.View;

/**
 * Click handler for one row: reports the row's preset id that the adapter passes in.
 */
public final class PresetNameClickListener implements View.OnClickListener {
    public final PresetAdapter.OnNameClickListener listener;
    public final int presetId;

    @Override
    public final void onClick(View view) {
        PresetAdapter.OnNameClickListener listener = this.listener;
        int presetId = this.presetId;
        // A null listener makes the click do nothing.
        if (listener != null) {
            listener.onNameClick(presetId);
        }
    }

    public PresetNameClickListener(PresetAdapter.OnNameClickListener listener, int presetId) {
        this.listener = listener;
        this.presetId = presetId;
    }
}
