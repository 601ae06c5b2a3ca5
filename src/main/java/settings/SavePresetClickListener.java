/*
 * Opens a new PresetNameDialog on each click. It is shown through the settings fragment's child
 * fragment manager, so the dialog belongs to that fragment and is restored with it.
 */
package settings;

import android.view.View;

import ru.ixsalix.schultetable.fragments.dialogs.PresetNameDialog;
import ru.ixsalix.schultetable.fragments.settings.SettingsFragment;

/**
 * Click listener of the btn_save_settings_preset button: opens the preset name dialog.
 */
public final class SavePresetClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SavePresetClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tag lets the dialog be looked up later with findFragmentByTag.
        new PresetNameDialog().show(fragment.getChildFragmentManager(), "PresetNameDialog");
    }
}
