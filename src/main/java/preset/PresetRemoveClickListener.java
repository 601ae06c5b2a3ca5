package preset;

import android.view.View;

/**
 * Click handler for one row. position holds the preset id that the adapter passes in.
 */
public final class PresetRemoveClickListener implements View.OnClickListener {
    public final PresetAdapter.OnRemoveClickListener listener;
    public final int position;

    @Override
    public final void onClick(View view) {
        PresetAdapter.OnRemoveClickListener listener = this.listener;
        int pos = this.position;
        // A null listener makes the click do nothing.
        if (listener != null) {
            listener.onRemoveClick(pos);
        }
    }

    public PresetRemoveClickListener(PresetAdapter.OnRemoveClickListener _listener, int _position) {
        this.listener = _listener;
        this.position = _position;
    }
}
