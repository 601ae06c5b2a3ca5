/*
 * Shows a rating prompt that only its buttons can close. Either button sets the view model's hint
 * state to false. The rate button then opens the app's store page through ExternalLinkUtils, while
 * the don't-show button closes the dialog.
 */
package ru.ixsalix.schultetable.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;

import ru.ixsalix.schultetable.R;

import utils.ExternalLinkUtils;

import app.settings.presets.ActivityViewModel;

public final class RateDialogFragment extends DialogFragment implements DialogInterface.OnClickListener
{
	public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(
			ActivityViewModel.class), new RateDialogFragmentViewModelStoreProvider(this), new RateDialogFragmentViewModelFactoryProvider(this));
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Turns off back-press and outside-touch dismissal, so the user has to pick a button.
		super.setCancelable(false);
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState)
	{
		final AlertDialog.Builder builder =
				new AlertDialog.Builder(this.requireContext(), R.style.AppThemeAlertDialog);
		builder.setMessage(R.string.rate_app_text);
		builder.setPositiveButton(R.string.rate, this);
		builder.setNeutralButton(R.string.dont_show, this);
		builder.setTitle(R.string.rate_app_title);
		return builder.create();
	}
	
	@Override
	public void onClick(final DialogInterface dialogInterface, final int which)
	{
		// Any other button code leaves the switch with no state change and no dismiss.
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE: {
				((ActivityViewModel) this.viewModel.getValue()).getHintState().setValue(Boolean.FALSE);
				// The hint state is already updated before openUrl runs, so it changes even if
				// opening the page fails.
				ExternalLinkUtils.openUrl(this.requireContext(),
						"https://play.google.com/store/apps/details?id=ru.ixsalix.schultetable&referrer=utm_source%3Dappshare");
				// Unlike the neutral branch, this one returns without calling dismiss after opening the
				// store link.
				return;
			}
			case DialogInterface.BUTTON_NEUTRAL: {
				((ActivityViewModel) this.viewModel.getValue()).getHintState().setValue(Boolean.FALSE);
				this.dismiss();
			}
		}
	}
}
