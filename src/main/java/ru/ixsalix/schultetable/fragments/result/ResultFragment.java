/*
 * Shows the result of a finished table: the time spent, taken from the millisSpent argument, and
 * the table settings read from SchulteApp.settings and rendered through string arrays. onCreate
 * reads the argument and logs two analytics events: select_content, then table_finished with the
 * settings string and formatted time. onActivityCreated fills the views and attaches the restart
 * listener, which relies on millisSpent having been set earlier in onCreate. The options menu
 * offers sharing and navigation to the stats screen.
 */
package ru.ixsalix.schultetable.fragments.result;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.annotations.NotNull;

import utils.ExternalLinkUtils;

import kotlin.Unit;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.SchulteApp;

import settings.AppRepository;

import kotlin.jvm.internal.Intrinsics;

import app.settings.presets.ActivityViewModel;

import listeners.RestartClickListener;

public final class ResultFragment extends Fragment {
    /**
     * Duration of the finished run in milliseconds; 0 when the fragment has no arguments.
     */
    public long millisSpent;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_result, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        // getLong also returns 0 when a non-null bundle lacks the key, so a missing value shows as
        // a zero time.
        millisSpent = arguments == null ? 0 : arguments.getLong("millisSpent");

        Activity activity = getActivity();
        Context appContext = activity == null ? null : activity.getApplicationContext();
        // checkNotNull throws when no activity is attached, so onCreate requires an attached
        // fragment.
        Intrinsics.checkNotNull(appContext);

        Bundle selectContentBundle = new Bundle();
        selectContentBundle.putString("content_type", "Result");
        FirebaseAnalytics
                .getInstance(appContext)
                .logEvent("select_content", selectContentBundle);

        Activity activity1 = getActivity();
        Context appContext1 = activity1 == null ? null : activity1.getApplicationContext();
        Intrinsics.checkNotNull(appContext1);
        // formatMillis is used both here and for the time label, so the logged and displayed times
        // share one format.
        String secondsSpentString = ExternalLinkUtils.formatMillis(millisSpent);
        Bundle finishBundle = new Bundle();
        // The whole settings object is logged in its string form alongside the formatted time.
        finishBundle.putString("table_settings", SchulteApp.settings.toString());
        finishBundle.putString("table_finish_time", secondsSpentString);

        FirebaseAnalytics
                .getInstance(appContext1)
                .logEvent("table_finished", finishBundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ActivityViewModel viewModel = new ViewModelProvider(requireActivity()).get(ActivityViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir…ityViewModel::class.java)");

        View mView = getView();
        ((TextView) (mView == null ? null : mView.findViewById(R.id.timeTextView))).setText(
                ExternalLinkUtils.formatMillis(millisSpent)
        );

        TextView sizeTextView = (TextView) (getView() == null ? null : getView().findViewById(R.id.sizeTextView));
        String[] sizeNames = getResources().getStringArray(R.array.table_size_names);
        AppRepository settings = SchulteApp.settings;
        // Sizes are offset by 3 into the names array: size 3 selects index 0 and size 5 selects
        // index 2. A size below 3 or past the array's end throws ArrayIndexOutOfBoundsException.
        sizeTextView.setText(sizeNames[settings.size - 3]);

        TextView typeTextView = (TextView) (getView() == null ? null : getView().findViewById(R.id.typeTextView));
        String[] typeNames = getResources().getStringArray(R.array.table_types_names);
        // Type, style, order and alphabet are 1-based, so type 1 reads index 0 and type 2 reads
        // index 1.
        typeTextView.setText(typeNames[settings.type - 1]);

        TextView styleTextView = (TextView) (getView() == null ? null : getView().findViewById(R.id.styleTextView));
        String[] styleNames = getResources().getStringArray(R.array.table_style_names);
        styleTextView.setText(styleNames[settings.style - 1]);

        TextView orderTextView = (TextView) (getView() == null ? null : getView().findViewById(R.id.orderTextView));
        String[] orderNames = getResources().getStringArray(R.array.table_order_names);
        orderTextView.setText(orderNames[settings.order - 1]);

        TextView alphabetLabel = (TextView) (getView() == null ? null : getView().findViewById(R.id.labelAlphabet));
        // The alphabet row shows only for type 2. Any other type sets GONE on both label and
        // value, so they also take no layout space.
        alphabetLabel.setVisibility(settings.type != 2 ? View.GONE : View.VISIBLE);

        TextView alphabetTextView = (TextView) (getView() == null ? null : getView().findViewById(R.id.alphabetTextView));
        alphabetTextView.setVisibility(settings.type != 2 ? View.GONE : View.VISIBLE);

        String[] alphabetNames = getResources().getStringArray(R.array.table_alphabet_names);
        // The alphabet text is set even while the row is hidden, so settings.alphabet must still
        // be a valid 1-based index for every type.
        alphabetTextView.setText(alphabetNames[settings.alphabet - 1]);

        TextView shuffleOnClickTextView = (TextView) (getView() == null ? null : getView().findViewById(R.id.shuffleOnClickTextView));
        // Booleans map to the shared on/off strings, true to on.
        shuffleOnClickTextView.setText(
                settings.shuffleOnClick ? getResources().getString(R.string.on): getResources().getString(R.string.off));

        TextView tapOnFindTextView = (TextView) (getView() == null ? null : getView().findViewById(R.id.tapOnFindTextView));
        tapOnFindTextView.setText(
                settings.clickWhenFound ? getResources().getString(R.string.on): getResources().getString(R.string.off));

        ExtendedFloatingActionButton extendedFab = (ExtendedFloatingActionButton) (getView() == null ? null : getView().findViewById(R.id.fabRestart));
        // The listener is given this fragment so it can act on it when the restart button is
        // pressed.
        extendedFab.setOnClickListener(new RestartClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        switch (item.getItemId()) {
            case R.id.action_share:
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the item is chosen.
                ExternalLinkUtils.share(
                        requireActivity(),
                        getString(R.string.share_message),
                        null, null);
                break;
            case R.id.action_stats:
                // Navigates from resultFragment to the stats screen with both optional arguments
                // null and a callback that ignores its String.
                ExternalLinkUtils.navigate(
                        NavHostFragment.findNavController(this),
                        R.id.resultFragment,
                        R.id.action_resultFragment_to_statsFragment,
                        null,
                        null,
                        NoOpStringAction.INSTANCE
                );
                break;
            default:
                break;
        }
        // Returns true for every item, unknown ones included, marking the selection as consumed.
        return true;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.result_menu, menu);
    }

    /**
     * A String callback that does nothing; the single INSTANCE is reused rather than creating one
     * per navigation.
     */
    public static final class NoOpStringAction extends Lambda<Unit> implements Function1<String, Unit> {
        public static final NoOpStringAction INSTANCE = new NoOpStringAction();

        public NoOpStringAction() {
            // Arity one, matching the single parameter of Function1.
            super(1);
        }

        @Override
        @NotNull
        public Unit invoke(@NotNull String it) {
            // Only the null check runs; the value is otherwise ignored and Unit is returned.
            Intrinsics.checkNotNullParameter(it, "it");
            return Unit.INSTANCE;
        }
    }
}
