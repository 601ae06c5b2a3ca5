/*
 * Fragment that shows a fixed article screen by inflating one layout and keeps no state of its
 * own.
 */
package ru.ixsalix.schultetable.fragments.articles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.ixsalix.schultetable.R;

public final class InterpretationFragment extends Fragment
{
	@Nullable
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater,
	                         @Nullable final ViewGroup container,
	                         @Nullable final Bundle savedInstanceState)
	{
		// With a null root, the layout parameters on the layout's root element are ignored and the
		// view is not attached here.
		return inflater.inflate(R.layout.fragment_article, null);
	}
}
