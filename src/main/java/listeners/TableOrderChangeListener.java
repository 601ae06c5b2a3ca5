/*
 * Returning true always lets the change be saved. The value must equal the string "3" exactly; an
 * Integer 3 counts as another order.
 */
package listeners;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Change listener of pref_table_order: order "3" checks and disables the show-symbol-to-find box,
 * any other order enables it again. The box may be null.
 */
public final class TableOrderChangeListener implements Preference.OnPreferenceChangeListener {
    public final CheckBoxPreference showSymbolToFind;

    public TableOrderChangeListener(CheckBoxPreference showSymbolToFind) {
        this.showSymbolToFind = showSymbolToFind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (showSymbolToFind != null) {
            if (Intrinsics.areEqual(newValue, "3")) {
                showSymbolToFind.setChecked(true);
                showSymbolToFind.setEnabled(false);
            } else {
                // Re-enabling does not uncheck the box, so it stays checked until the user changes
                // it.
                showSymbolToFind.setEnabled(true);
            }
        }
        return true;
    }
}
