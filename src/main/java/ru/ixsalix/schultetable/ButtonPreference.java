/*
 * Shows a preference as a single button: the constructor swaps in a button layout, and every bind
 * copies the title onto the button and attaches clickListener. The listener is read at bind time,
 * so a later change only takes effect on the next bind.
 */
package ru.ixsalix.schultetable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

/**
 * Preference shown as one button with the preference's title. A click on the button goes to
 * clickListener, which SettingsFragment sets before the screen is bound.
 */
public final class ButtonPreference extends Preference {
    public View.OnClickListener clickListener;

    public ButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_button);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        Button button = (Button) holder.findViewById(R.id.preference_button);
        button.setText(getTitle());
        // A null clickListener leaves the button with no click handler.
        button.setOnClickListener(clickListener);
    }
}
