/*
 * Hands a dialog, on demand, the host activity's ViewModelStore, so the view models it asks for
 * live as long as the activity and are shared with it.
 */
package ru.ixsalix.schultetable.fragments.dialogs;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that returns the ViewModelStore obtained through the wrapped fragment.
 * RateDialogFragment passes itself.
 */
public final class RateDialogFragmentViewModelStoreProvider extends Lambda implements Function0
{
	public final Fragment fragment;
	
	public RateDialogFragmentViewModelStoreProvider(Fragment fragment) {
		// Arity 0 matches Function0's no-argument invoke.
		super(0);
		this.fragment = fragment;
	}
	
	@Override
	public Object invoke()
	{
		// requireActivity throws IllegalStateException when the fragment is detached.
		ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
		return viewModelStore;
	}
}
