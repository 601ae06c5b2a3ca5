/*
 * Shows the info screen: the app version, web-site and e-mail buttons, two article buttons, and a
 * share entry in the options menu. After the activity is created, this fragment is attached as the
 * click listener of the buttons. onClick dispatches by view id to open a web page, compose an
 * e-mail, or navigate to one of two article screens through ExternalLinkUtils.navigate. Each
 * article navigation is given a String callback that logs a handled_exception analytics event
 * tagged with the article. The options menu is enabled in onCreate, and its share entry shares a
 * fixed message and logs a share event.
 */
package ru.ixsalix.schultetable.fragments.info;

import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Lambda;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.annotations.NotNull;

import utils.ExternalLinkUtils;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import ru.ixsalix.schultetable.R;

public final class InfoFragment extends Fragment implements View.OnClickListener {

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A null parent means no layout params come from the container and the view is not
        // attached here; the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_info, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The web-site and e-mail buttons are cast and used directly. The two article buttons
        // below are null-checked, so a layout without them still inflates and wires the rest.
        View mView = getView();
        ((MaterialButton) (mView == null ? null : mView.findViewById(R.id.btnWebSite))).setOnClickListener(this);

        View mView2 = getView();
        ((MaterialButton) (mView2 == null ? null : mView2.findViewById(R.id.btnEmail))).setOnClickListener(this);

        View mView3 = getView();
        MaterialButton btnArticleInterpretation = (MaterialButton) (mView3 == null ? null : mView3.findViewById(R.id.btnArticleInterpretation));
        if (btnArticleInterpretation != null) btnArticleInterpretation.setOnClickListener(this);

        View mView4 = getView();
        MaterialButton btnArticleSpeedreading = (MaterialButton) (mView4 == null ? null : mView4.findViewById(R.id.btnArticleSpeedreading));
        if (btnArticleSpeedreading != null) btnArticleSpeedreading.setOnClickListener(this);

        // Reads this app's own package with flags 0 to get versionName. A NameNotFoundException is
        // only printed, leaving the version text as laid out.
        PackageInfo packageInfo;
        try {
            packageInfo = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(packageInfo, "requireContext().package\u2026Context().packageName, 0)");
            View mView5 = getView();
            ((TextView) (mView5 == null ? null : mView5.findViewById(R.id.appVersionTextView))).setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        switch (v.getId()) {
            case R.id.btnWebSite:
                ExternalLinkUtils.openUrl(requireContext(), "http://developer.example?utm_source=schulte_app&utm_medium=info");
                break;
            case R.id.btnEmail: {
                Context context = requireContext();
                String[] addresses = {"dev@developer.example"};
                // ACTION_SENDTO with a bare mailto: URI targets e-mail apps. The recipient is put
                // in EXTRA_EMAIL as a String array, the type that extra expects.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, addresses);
                // When no installed app handles the intent, resolveActivity returns null and
                // nothing is started, so startActivity never throws ActivityNotFoundException
                // here.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
                break;
            }
            case R.id.btnArticleInterpretation:
                // Navigates from infoFragment through the interpretation action with both optional
                // arguments null. The last argument is the String callback that reports to
                // analytics.
                ExternalLinkUtils.navigate(
                        NavHostFragment.findNavController(this),
                        R.id.infoFragment,
                        R.id.action_infoFragment_to_interpretationFragment,
                        null,
                        null,
                        new InterpretationArticleHandler()
                );
                break;
            case R.id.btnArticleSpeedreading:
                // Same call shape as the interpretation case, differing only in the action id and
                // the callback's payload.
                ExternalLinkUtils.navigate(
                        NavHostFragment.findNavController(this),
                        R.id.infoFragment,
                        R.id.action_infoFragment_to_speedReadingFragment,
                        null,
                        null,
                        new SpeedReadingArticleHandler()
                );
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the share item does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.menu_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {
            case R.id.action_share:
                ExternalLinkUtils.share(
                        requireContext(),
                        getString(R.string.share_message),
                        null, null
                );

                // checkNotNull throws when the fragment has no activity, so logging the share
                // event requires an attached fragment.
                Activity activity = getActivity();
                Context appContext = activity == null ? null : activity.getApplicationContext();
                Intrinsics.checkNotNull(appContext);
                Bundle shareBundle = new Bundle();
                shareBundle.putString("content_type", "Info screen");

                FirebaseAnalytics
                        .getInstance(appContext)
                        .logEvent("share", shareBundle);

                break;
            default:
                break;
        }

        // Returns true for every item, unknown ones included, so the selection always counts as
        // consumed here.
        return true;
    }

    // Reports a failed navigation to the interpretation article
    final class InterpretationArticleHandler extends Lambda<Unit> implements Function1<String, Unit> {
        /**
         * super(1) sets the Kotlin lambda arity to one, matching the single String parameter of
         * Function1.
         */
        public InterpretationArticleHandler() {
            super(1);
        }

        @Override
        @NotNull
        public Unit invoke(String message) {
            // The name "it" is the one reported in the exception if a null message arrives.
            Intrinsics.checkNotNullParameter(message, "it");

            // Yields null when the fragment has no context, and the following checkNotNull then
            // throws.
            Context appContext = InfoFragment.this.getContext() == null ? null : InfoFragment.this.requireContext().getApplicationContext();
            Intrinsics.checkNotNull(appContext);

            Bundle bundle = new Bundle();
            // The payload is the only field that tells the two article callbacks apart within the
            // shared handled_exception event.
            bundle.putString("payload", "article_1");
            FirebaseAnalytics
                    .getInstance(appContext)
                    .logEvent("handled_exception", bundle);
            return Unit.INSTANCE;

        }
    }

    // Reports a failed navigation to the speed reading article
    final class SpeedReadingArticleHandler extends Lambda<Unit> implements Function1<String, Unit> {
        /**
         * Arity one, like the interpretation callback above.
         */
        public SpeedReadingArticleHandler() {
            super(1);
        }

        @Override
        @NotNull
        public Unit invoke(String message) {
            Intrinsics.checkNotNullParameter(message, "it");

            Context appContext = InfoFragment.this.getContext() == null ? null : InfoFragment.this.requireContext().getApplicationContext();
            Intrinsics.checkNotNull(appContext);

            Bundle bundle = new Bundle();
            // Payload for the second article; the event name is shared with the first.
            bundle.putString("payload", "article_2");
            FirebaseAnalytics
                    .getInstance(appContext)
                    .logEvent("handled_exception", bundle);
            return Unit.INSTANCE;
        }
    }
}
