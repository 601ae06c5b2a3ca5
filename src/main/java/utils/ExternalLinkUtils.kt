/*
 * Groups static helpers that Java reaches through @JvmStatic: guarded navigation, opening and
 * sharing through intents, and number conversions. The navigation helper is an extension on
 * NavController, renamed for Java by @JvmName, so Java passes the controller as the first
 * argument. The intent helpers start activities straight from the context they are given.
 */
package utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * The app's navigation, link, share and formatting helper. Java calls it as
 * ExternalLinkUtils.navigate(navController, currentId, actionId, args, navOptions, fallback),
 * Kotlin as navController.navigateSafe(currentId, actionId, fallback = ...).
 */
object ExternalLinkUtils {

    /**
     * Follows [actionId] only while the controller is at [currentDestinationId] (so a second tap
     * during a transition does nothing); a failure is handed to [fallback] with its message.
     */
    @JvmStatic
    @JvmName("navigate")
    fun NavController.navigateSafe(
        currentDestinationId: Int,
        actionId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
        fallback: (String) -> Unit
    ) {
        // A null current destination never matches, so nothing happens before the graph is set.
        if (currentDestination?.id != currentDestinationId) return
        try {
            navigate(actionId, args, navOptions)
        } catch (e: Exception) {
            // A null message reaches fallback as the text "null", through toString.
            fallback(e.message.toString())
        }
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // Whichever app can view the Uri handles it; startActivity throws
        // ActivityNotFoundException when no app can.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Offers [text] to the apps that take plain text, through the system chooser. */
    @JvmStatic
    fun share(context: Context, text: String, subject: String?, title: String?) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // Without a subject, no EXTRA_SUBJECT is added; a null title leaves the chooser with its
        // default heading.
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        context.startActivity(Intent.createChooser(intent, title))
    }

    /** A time in milliseconds as seconds with two decimals, e.g. 12340 -> "12.34". */
    @JvmStatic
    fun formatMillis(millis: Long): String = String.format("%.2f", millis / 1000.0)

    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
