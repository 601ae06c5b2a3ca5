package ru.ixsalix.schultetable.fragments.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.x0_2;

import cast.v_2;

import dialogs.CancelClickListener;
import dialogs.PresetNameConfirmListener;

import kotlin.Lazy;

import ru.ixsalix.schultetable.R;

import app.settings.presets.ActivityViewModel;

/**
 * Dialog that asks for a preset name. Its ActivityViewModel comes from the store and factory that
 * the two provider classes return.
 */
public final class PresetNameDialog extends DialogFragment
{
	public static final int MODE_DEFAULT = 0;
	
	public final Lazy viewModel = x0_2.a(this, v_2.a(
			ActivityViewModel.class), new PresetNameDialog$ViewModelStoreProvider(this), new PresetNameDialog$ViewModelFactoryProvider(this));
	
	@Override
	@SuppressLint("InflateParams")
	@NonNull
	public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState)
	{
		final LayoutInflater layoutInflater = this.y0().getLayoutInflater();
		final View customDialogView = layoutInflater
				.inflate(R.layout.dialog_preset_name, null);
		// The cast throws ClassCastException if this id in dialog_preset_name ever refers to
		// something other than an AppCompatEditText.
		final View findViewById = customDialogView.findViewById(R.id.edit_text_preset_name);
		final AppCompatEditText text = (AppCompatEditText) findViewById;
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				this.z0(), R.style.AppThemeAlertDialog);
		// The confirm listener gets the text field and this dialog, not a string, so the name is
		// read from the field later.
		builder.c(R.string.save,
				new PresetNameConfirmListener(text, this));
		// Cancel uses a shared listener instance rather than this dialog.
		final CancelClickListener cancelListener = CancelClickListener.instance;
		final AlertController.AlertParams params = builder.a;
		params.k = params.a
				.getText(R.string.cancel);
		params.l = cancelListener;
		params.q = customDialogView;
		builder.d(R.string.preset_name);
		return builder.a();
	}
}
