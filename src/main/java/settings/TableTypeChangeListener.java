/*
 * Runs before a new table type is stored and changes which dependent preferences can be edited,
 * comparing the new value as a string. It keeps the enabled states in step with the choice while
 * the screen stays open. It always returns true, so the new type is always saved.
 */
package settings;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import kotlin.jvm.internal.Intrinsics;

import ru.ixsalix.schultetable.fragments.settings.SettingsFragment;

/**
 * Change listener of pref_table_type: type "3" disables style, order and colours, and only type
 * "2" enables the alphabet, as SettingsFragment sets them when the screen opens. Any of the
 * preferences may be null.
 */
public final class TableTypeChangeListener implements Preference.OnPreferenceChangeListener {
    public final ListPreference tableStyle;
    public final ListPreference tableOrder;
    public final CheckBoxPreference colorsDif;
    public final ListPreference tableAlphabet;

    public TableTypeChangeListener(ListPreference tableStyle, ListPreference tableOrder,
                                   CheckBoxPreference colorsDif, ListPreference tableAlphabet,
                                   SettingsFragment fragment) {
        this.tableStyle = tableStyle;
        this.tableOrder = tableOrder;
        this.colorsDif = colorsDif;
        this.tableAlphabet = tableAlphabet;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Intrinsics.areEqual is a null-safe equals, so a null or non-string value does not count
        // as "3" and leaves these three enabled.
        if (tableStyle != null) tableStyle.setEnabled(!Intrinsics.areEqual(newValue, "3"));
        if (tableOrder != null) tableOrder.setEnabled(!Intrinsics.areEqual(newValue, "3"));
        if (colorsDif != null) colorsDif.setEnabled(!Intrinsics.areEqual(newValue, "3"));
        // Example: "1" enables style, order and colours and disables the alphabet; "2" enables all
        // four; "3" disables all four.
        if (tableAlphabet != null) tableAlphabet.setEnabled(Intrinsics.areEqual(newValue, "2"));
        return true;
    }
}
