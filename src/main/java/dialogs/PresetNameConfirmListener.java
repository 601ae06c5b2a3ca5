/*
 * Handles a dialog button click by reading the typed preset name and checking it against presets
 * already held in the activity view model. It then passes the name and a duplicate flag to the
 * save routine. The name is only matched against presets when the presets state is Success.
 */
package dialogs;

import android.content.DialogInterface;
import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.database.PresetEntity;
import app.settings.presets.ActivityViewModel;
import app.settings.presets.SaveSettingsPresetCoroutineKt;

import ru.ixsalix.schultetable.fragments.dialogs.PresetNameDialog;

public final class PresetNameConfirmListener implements DialogInterface.OnClickListener {
    public final AppCompatEditText editText;
    public final PresetNameDialog dialog;

    public PresetNameConfirmListener(AppCompatEditText editText, PresetNameDialog dialog) {
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AppCompatEditText editText = this.editText;
        PresetNameDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(editText, "$editText");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Editable text = editText.getText();
        String presetName = text == null ? null : text.toString();
        // Only a null Editable skips the save. An empty field gives an empty string and still goes
        // on to be saved.
        if (presetName != null) {
            ActivityViewModel viewModel = (ActivityViewModel) dialog.viewModel.getValue();
            Objects.requireNonNull(viewModel);
            Object value = viewModel.getPresetsState().getValue();
            // Any state other than Success leaves list null, so nameExists stays false and the
            // name is handled as new.
            ActivityViewModel.PresetsState.Success success = value instanceof ActivityViewModel.PresetsState.Success ? (ActivityViewModel.PresetsState.Success) value : null;
            Iterable list = success == null ? null : success.getPresets();
            // true when a preset with the entered name already exists
            boolean nameExists = false;
            if (list != null) {
                // Collects presets whose name equals the input exactly and case-sensitively; only
                // non-emptiness matters. For example, presets "A" and "a" with input "a" give one
                // match, so the flag is true.
                ArrayList arrayList = new ArrayList();
                for (Object preset : list) {
                    if (Intrinsics.areEqual(((PresetEntity) preset).name, presetName)) {
                        arrayList.add(preset);
                    }
                }
                nameExists = arrayList.size() > 0;
            }
            // The save runs in a coroutine on Dispatchers.IO and receives both the name
            // and the duplicate flag.
            SaveSettingsPresetCoroutineKt.launchSaveSettingsPreset(presetName, nameExists, viewModel);
        }
    }
}
