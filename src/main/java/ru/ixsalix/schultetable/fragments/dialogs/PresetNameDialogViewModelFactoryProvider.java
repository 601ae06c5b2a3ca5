/*
 * Hands a dialog, on demand, the host activity's default ViewModel factory, so the view models it
 * builds belong to the activity.
 */
package ru.ixsalix.schultetable.fragments.dialogs;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that returns the ViewModelProvider.Factory obtained through the wrapped fragment.
 * PresetNameDialog passes itself.
 */
public final class PresetNameDialogViewModelFactoryProvider extends Lambda implements Function0
{
	public final Fragment fragment;
	
	public PresetNameDialogViewModelFactoryProvider(Fragment fragment) {
		// Arity 0 matches Function0's no-argument invoke.
		super(0);
		this.fragment = fragment;
	}
	
	@Override
	public Object invoke()
	{
		// requireActivity throws IllegalStateException when the fragment is detached, so invoke
		// only after attach.
		ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
		return factory;
	}
}
