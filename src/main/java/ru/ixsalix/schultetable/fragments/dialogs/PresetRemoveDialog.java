/*
 * Asks the user to confirm removing one preset and, on confirmation, starts the removal using the
 * preset id from the fragment arguments. Before launching, it searches the view model's current
 * presets state for that id to find the preset's name. If the state is not Success or no preset
 * matches, the name stays empty. Nothing is launched unless the view model's application is the
 * app's own Application subclass with a non-null context. Both buttons go to onClick, which closes
 * the dialog after either choice.
 */
package ru.ixsalix.schultetable.fragments.dialogs;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import app.database.PresetEntity;

import java.util.Iterator;

import kotlin.Lazy;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.SchulteApp;

import app.settings.presets.ActivityViewModel;
import app.settings.presets.PresetRemoverKt;

public final class PresetRemoveDialog extends DialogFragment implements DialogInterface.OnClickListener
{
	public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ActivityViewModel.class), new PresetRemoveDialogViewModelStoreProvider(this), new PresetRemoveDialogViewModelFactoryProvider(this));
	
	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState)
	{
		final AlertDialog.Builder builder =
				new AlertDialog.Builder(this.requireContext(), R.style.AppThemeAlertDialog);
		builder.setMessage(R.string.preset_remove_message);
		builder.setPositiveButton(R.string.yes, this);
		builder.setNegativeButton(R.string.cancel, this);
		return builder.create();
	}
	
	@Override
	public void onClick(final DialogInterface dialogInterface, final int which)
	{
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE: {
				Bundle arguments = this.getArguments();
				// With no arguments there is no id, so nothing is removed, but control still
				// reaches dismiss after the switch.
				if (arguments == null) {
					break;
				}
				// getInt returns 0 when the key is absent, so a bundle without arg_preset_id
				// targets id 0.
				int presetId = arguments.getInt("arg_preset_id");
				ActivityViewModel vm = (ActivityViewModel) this.viewModel.getValue();
				Ref.ObjectRef<String> presetNameRef = new Ref.ObjectRef<>();
				// Starts empty so that a name is still passed when the lookup finds nothing.
				presetNameRef.element = "";
				Object presetsState = vm.getPresetsStateFlow().getValue();
				SchulteApp app = null;
				ActivityViewModel.PresetsState.Success success = presetsState instanceof ActivityViewModel.PresetsState.Success ? (ActivityViewModel.PresetsState.Success) presetsState : null;
				// Look up the name of the preset being removed
				if (success != null) {
					Iterator<PresetEntity> it = success.getPresets().iterator();
					PresetEntity presetEntity;
					// Scans until it reaches a preset whose id is non-null and equal to presetId,
					// and leaves presetEntity null if the iterator runs out; for example, ids [3,
					// null, 7] with presetId 7 skip 3 and the null and stop on 7.
					do {
						if (!it.hasNext()) {
							presetEntity = null;
							break;
						}
						presetEntity = it.next();
					} while (!(presetEntity.id == null ? false : presetEntity.id == presetId));
					if (presetEntity != null) {
						presetNameRef.element = presetEntity.name;
					}
				}
				Application application = vm.getApplication();
				if (application instanceof SchulteApp) {
					app = (SchulteApp) application;
				}
				// As with missing arguments, these early breaks skip the removal but still
				// dismiss.
				if (app == null) {
					break;
				}
				Context applicationContext = app.getApplicationContext();
				if (applicationContext == null) {
					break;
				}
				// The name goes over wrapped in the ref built above, together with the id and view
				// model.
				PresetRemoverKt.launchRemovePreset(applicationContext, presetId, vm, presetNameRef);
				break;
			}
			case DialogInterface.BUTTON_NEGATIVE: {
				break;
			}
			default: {
				// Other button codes return without reaching dismiss.
				return;
			}
		}
		this.dismiss();
	}
}
