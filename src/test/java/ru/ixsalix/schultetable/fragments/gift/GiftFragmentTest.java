/*
 * Opens the gift screen inside MainActivity and checks that tapping the clipboard icon puts the
 * fixed promo code on the system clipboard and shows a confirmation toast. Navigation is followed
 * by idling the main looper so the gift fragment's views exist before they are looked up.
 */
package ru.ixsalix.schultetable.fragments.gift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.ixsalix.schultetable.Launch;
import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.activities.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class GiftFragmentTest {
    @Test
    public void copiesThePromoCodeAndToasts() throws Exception {
        Launch.freshApp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigation.findNavController(activity, R.id.navHostFragment).navigate(R.id.giftFragment);
        // Runs the queued navigation, so clipboardImageView is in the activity's view tree.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.clipboardImageView).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Robolectric's clipboard keeps the clip set by the tap; the code is read as the text of
        // the primary clip's first item.
        assertEquals("SCHULTETABLE", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Промокод скопирован", ShadowToast.getTextOfLatestToast());
    }
}
