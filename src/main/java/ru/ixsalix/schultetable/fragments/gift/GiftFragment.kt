/*
 * Shows a gift screen inflated from fragment_gift and logs a gift_view analytics event once its
 * view exists. The fragment is itself the click listener for both the clipboard image and the
 * go-to button. onClick branches on the view id of whichever was tapped.
 */
package ru.ixsalix.schultetable.fragments.gift

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import ru.ixsalix.schultetable.R

class GiftFragment : Fragment(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_gift, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseAnalytics.getInstance(requireContext()).logEvent("gift_view", null)
        // requireView() succeeds here because onCreateView has already returned the inflated
        // layout.
        requireView().findViewById<AppCompatImageView>(R.id.clipboardImageView).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.btnGoto).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Any other id falls through with no action.
        when (v.id) {
            R.id.btnGoto -> {
                // The button_id parameter lets analytics tell this click apart from other
                // button_click events.
                FirebaseAnalytics.getInstance(requireContext()).logEvent("button_click", Bundle().apply {
                    putString("button_id", "gift_link")
                })
            }
            R.id.clipboardImageView -> {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is the package name, and the copied text is the fixed code
                // string.
                val clip = ClipData.newPlainText(requireContext().packageName, "SCHULTETABLE")
                clipboard.setPrimaryClip(clip)
                Toast.makeText(requireContext(), "Промокод скопирован", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
