/*
 * Tests the info screen reached from the main toolbar menu: its version label, the web site and
 * email buttons, the share menu entry and the two article buttons. Outgoing intents are never run.
 * ShadowActivity records each startActivity, and getNextStartedActivity hands them back in order,
 * or null when none was started. click() idles the main looper after each tap so navigation
 * finishes before the checks.
 */
package ru.ixsalix.schultetable.fragments.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ru.ixsalix.schultetable.Launch;
import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.activities.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {
    private MainActivity activity;
    private ShadowActivity shadow;
    private NavController navController;

    @Before
    public void openInfoFromMainMenu() throws Exception {
        Launch.freshApp();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
        navController = Navigation.findNavController(activity, R.id.navHostFragment);
        shadow.clickMenuItem(R.id.action_info);
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the menu tap really navigated, so every test starts on infoFragment.
        assertEquals(R.id.infoFragment, navController.getCurrentDestination().getId());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheManifestVersion() {
        // The label shows the version name from the manifest Robolectric builds for the test,
        // which is 1.0.
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.appVersionTextView)).getText().toString());
    }

    @Test
    public void webSiteButtonOpensTheSite() {
        click(R.id.btnWebSite);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the host of the opened link is checked, not its full path.
        assertEquals("developer.example", intent.getData().getHost());
    }

    @Test
    public void emailButtonStartsAMailAppOnlyWhenOneResolves() {
        click(R.id.btnEmail);
        // Robolectric's package manager starts with no app able to handle mailto, so the first tap
        // must start nothing.
        assertNull(shadow.getNextStartedActivity());

        // A made-up mail activity is registered so the same tap resolves; implicit activity
        // intents match only a filter with the SENDTO action, the DEFAULT category and the mailto
        // scheme.
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
        click(R.id.btnEmail);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // The data is a bare mailto: URI; the recipient travels in EXTRA_EMAIL as a one-element
        // array.
        assertEquals(Uri.parse("mailto:"), intent.getData());
        assertArrayEquals(new String[]{"dev@developer.example"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void shareOffersTheMessageThroughAChooser() {
        // Share lives in the toolbar menu; the started chooser wraps the real SEND intent in
        // EXTRA_INTENT.
        shadow.clickMenuItem(R.id.action_share);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_message), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void articleButtonsOpenTheArticles() {
        // Each row holds the button to tap, the destination it must reach and the article string
        // that must be on screen.
        int[][] cases = {
                {R.id.btnArticleInterpretation, R.id.interpretationFragment, R.string.article_interpretation_text},
                {R.id.btnArticleSpeedreading, R.id.speedReadingFragment, R.string.article_speedreading_text},
        };
        for (int[] c : cases) {
            click(c[0]);
            assertEquals(c[1], navController.getCurrentDestination().getId());
            ArrayList<View> shown = new ArrayList<>();
            // findViewsWithText searches the whole decor view, so exactly one match means the
            // article text is shown once.
            activity.getWindow().getDecorView().findViewsWithText(shown, activity.getString(c[2]), View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, shown.size());
            // Popping back returns to infoFragment so the next row's button exists.
            navController.popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
