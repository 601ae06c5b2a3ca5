/*
 * Asks for confirmation before a wipe and cannot be cancelled, so a button must be pressed. On
 * yes, it gets a WipeHelper for the current context and runs a WipeRunnable, with the settings
 * repository, on a one-off background executor. The dialog then closes right away and does not
 * wait for the wipe to finish. Cancel just closes the dialog.
 */
package ru.ixsalix.schultetable.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import settings.AppRepository;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.SchulteApp;

import repository.WipeHelper;
import repository.WipeRunnable;

public final class WipeDialogFragment extends DialogFragment implements DialogInterface.OnClickListener
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.setCancelable(false);
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState)
	{
		final AlertDialog.Builder builder =
				new AlertDialog.Builder(this.requireContext(), R.style.AppThemeAlertDialog);
		builder.setMessage(R.string.are_you_sure_about_wipe);
		builder.setPositiveButton(R.string.yes, this);
		builder.setNegativeButton(R.string.cancel, this);
		return builder.create();
	}
	
	@Override
	public void onClick(final DialogInterface dialogInterface, final int which)
	{
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE: {
				final WipeHelper wipeHelper = WipeHelper.Companion.getInstance(this.requireContext());
				// When no WipeHelper is returned nothing is wiped, yet dismiss below is still called.
				if (wipeHelper != null) {
					// SchulteApp.settings is a static field and is read here at click time.
					final AppRepository appRepository = SchulteApp.settings;
					// The wipe runs on a background thread, which ends once the wipe is done
					final ExecutorService executor = Executors.newSingleThreadExecutor();
					executor.execute(new WipeRunnable(
							appRepository, wipeHelper, 2));
					// Stops new tasks from being accepted without cancelling the wipe already
					// submitted, so the worker thread does not stay alive after it.
					executor.shutdown();
				}
				break;
			}
			case DialogInterface.BUTTON_NEGATIVE: {
				break;
			}
			default: {
				// Unknown button codes return without reaching dismiss.
				return;
			}
		}
		this.dismiss();
	}
}
