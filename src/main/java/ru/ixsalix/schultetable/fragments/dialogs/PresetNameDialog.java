/*
 * Shows a dialog that asks for a preset name. The edit text from the custom layout, together with
 * this fragment, goes to the listener on the save button, and a shared cancel listener handles the
 * neutral button. The view model is resolved through the store and factory providers given to
 * createViewModelLazy.
 */
package ru.ixsalix.schultetable.fragments.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Reflection;

import dialogs.CancelClickListener;
import dialogs.PresetNameConfirmListener;

import kotlin.Lazy;

import ru.ixsalix.schultetable.R;

import app.settings.presets.ActivityViewModel;

public final class PresetNameDialog extends DialogFragment
{
	public static final int MODE_DEFAULT = 0;
	
	/**
	 * The ViewModel is not created until getValue() is first called on this Lazy.
	 */
	public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(
			ActivityViewModel.class), new PresetNameDialogViewModelStoreProvider(this), new PresetNameDialogViewModelFactoryProvider(this));
	
	@Override
	@SuppressLint("InflateParams")
	@NonNull
	public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState)
	{
		final LayoutInflater layoutInflater = this.requireActivity().getLayoutInflater();
		// A null root is acceptable here (hence the suppressed lint warning) because setView hands
		// the view to the AlertDialog, which supplies the parent.
		final View customDialogView = layoutInflater
				.inflate(R.layout.dialog_preset_name, null);
		final AppCompatEditText text = (AppCompatEditText) customDialogView.findViewById(R.id.edit_text_preset_name);
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				this.requireContext(), R.style.AppThemeAlertDialog);
		// The listener receives the edit text view itself, not its text, so it can read whatever
		// is typed when save is pressed.
		builder.setPositiveButton(R.string.save,
				new PresetNameConfirmListener(text, this));
		final CancelClickListener cancelListener = CancelClickListener.instance;
		// Cancel uses the neutral slot and one shared listener instance rather than a new object
		// per dialog.
		builder.setNeutralButton(R.string.cancel, cancelListener);
		builder.setView(customDialogView);
		builder.setTitle(R.string.preset_name);
		return builder.create();
	}
}
