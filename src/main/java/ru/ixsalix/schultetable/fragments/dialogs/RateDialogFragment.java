package ru.ixsalix.schultetable.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.x0_2;

import cast.v_2;

import kotlin.Lazy;

import ru.ixsalix.schultetable.R;

import utils.ExternalLinkUtils;

import app.settings.presets.ActivityViewModel;

/**
 * Asks the user to rate the app. Both answers set hintState to false, so either choice records
 * that the prompt was answered.
 */
public final class RateDialogFragment extends DialogFragment implements DialogInterface.OnClickListener
{
	public final Lazy viewModel = x0_2.a(this, v_2.a(
			ActivityViewModel.class), new RateDialogFragment$ViewModelStoreProvider(this), new RateDialogFragment$ViewModelFactoryProvider(this));
	
	@Override
	public void d0(Bundle savedInstanceState)
	{
		super.d0(savedInstanceState);
		super.Q0(false);
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState)
	{
		final AlertDialog.Builder builder =
				new AlertDialog.Builder(this.z0(), R.style.AppThemeAlertDialog);
		builder.b(R.string.rate_app_text);
		builder.c(R.string.rate, this);
		final AlertController.AlertParams params = builder.a;
		params.k = params.a
				.getText(R.string.dont_show);
		// rate is the positive button and dont_show the neutral one. Both come back to onClick.
		builder.a.l = this;
		builder.d(R.string.rate_app_title);
		return builder.a();
	}
	
	@Override
	public void onClick(final DialogInterface dialogInterface, final int which)
	{
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE: {
				((ActivityViewModel) this.viewModel.getValue()).hintState.setValue(Boolean.FALSE);
				ExternalLinkUtils.openUrl(this.z0(),
						"https://play.google.com/store/apps/details?id=ru.ixsalix.schultetable&referrer=utm_source%3Dappshare");
				// Unlike the neutral branch, this one returns without calling N0 after opening the
				// store link.
				return;
			}
			// Last case, so no break is needed. Any other button code does nothing.
			case DialogInterface.BUTTON_NEUTRAL: {
				((ActivityViewModel) this.viewModel.getValue()).hintState.setValue(Boolean.FALSE);
				this.N0(false, false);
			}
		}
	}
}
