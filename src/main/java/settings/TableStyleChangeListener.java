/*
 * Accepts every new table style; returning true lets the preference store the value.
 */
package settings;

import androidx.preference.Preference;

/**
 * Change listener of pref_table_style. It holds no state and no other preference depends on the
 * style, so the one instance accepts every choice.
 */
public final class TableStyleChangeListener implements Preference.OnPreferenceChangeListener {
    public static final TableStyleChangeListener INSTANCE = new TableStyleChangeListener();

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false here would keep the old value.
        return true;
    }
}
