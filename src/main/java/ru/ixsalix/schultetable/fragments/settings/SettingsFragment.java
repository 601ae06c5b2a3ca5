/*
 * Builds the settings screen from the prefs XML resource and looks up its preferences by key. It
 * sets each dependent preference's starting enabled or checked state from the current table type
 * and order. It then attaches change listeners that keep those states in step after later edits.
 * Creating the fragment logs an analytics event. The options menu toggles a stored dark-mode flag
 * and applies it as the app-wide night mode.
 */
package ru.ixsalix.schultetable.fragments.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import listeners.TableOrderChangeListener;

import ru.ixsalix.schultetable.ButtonPreference;
import ru.ixsalix.schultetable.R;

import settings.SavePresetClickListener;
import settings.TableStyleChangeListener;
import settings.TableTypeChangeListener;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must run before any findPreference call. Without it, every lookup below returns null and
        // the null guards silently skip all the setup.
        setPreferencesFromResource(R.xml.prefs, rootKey);

        // findPreference yields null for a key that is absent from the inflated hierarchy, so
        // every use below is guarded.
        ListPreference tableType = findPreference("pref_table_type");
        ListPreference tableStyle = findPreference("pref_table_style");
        ListPreference tableOrder = findPreference("pref_table_order");
        CheckBoxPreference showSymbolToFind = findPreference("pref_show_symbol_to_find");
        CheckBoxPreference colorsDif = findPreference("pref_dif_colors");
        ListPreference tableAlphabet = findPreference("pref_table_alphabet");
        ButtonPreference saveSettings = findPreference("btn_save_settings_preset");


        // Dependents are adjusted only when the type preference exists. Example: with value "1",
        // style, order and colours are enabled and the alphabet is disabled.
        if (tableType != null) {
            // The initial state mirrors TableTypeChangeListener. Type "3" passes false to setEnabled for
            // style, order and colours, and only type "2" passes true for the alphabet.
            if (tableStyle != null) tableStyle.setEnabled(!Intrinsics.areEqual(tableType.getValue(), "3"));
            if (tableOrder != null) tableOrder.setEnabled(!Intrinsics.areEqual(tableType.getValue(), "3"));
            if (colorsDif != null) colorsDif.setEnabled(!Intrinsics.areEqual(tableType.getValue(), "3"));
            if (tableAlphabet != null) tableAlphabet.setEnabled(Intrinsics.areEqual(tableType.getValue(), "2"));
            // The listener receives all four dependents, any of which may be null, plus this
            // fragment.
            tableType.setOnPreferenceChangeListener(new TableTypeChangeListener(tableStyle, tableOrder, colorsDif, tableAlphabet, this));
        }

        // Runs after the type block. An order other than "3" leaves the checkbox's saved checked
        // and enabled state untouched here.
        if (tableOrder != null) {
            // Order "3" forces the show-symbol-to-find box via setChecked(true) and then passes false to setEnabled.
            if (Intrinsics.areEqual(tableOrder.getValue(), "3")) {
                if (showSymbolToFind != null) showSymbolToFind.setChecked(true);
                if (showSymbolToFind != null) showSymbolToFind.setEnabled(false);
            }
            // The order listener is given only the checkbox, the one preference whose state
            // depends on the order value.
            tableOrder.setOnPreferenceChangeListener(new TableOrderChangeListener(showSymbolToFind));
        }

        if (tableStyle != null) {
            // A single shared INSTANCE serves as the listener, so it holds no per-fragment state.
            tableStyle.setOnPreferenceChangeListener(TableStyleChangeListener.INSTANCE);
        }

        if (saveSettings != null) {
            // The listener is stored in a public field rather than set through a setter method.
            saveSettings.clickListener = new SavePresetClickListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag the fragment manager never calls onCreateOptionsMenu, and the
        // dark-mode item never appears.
        setHasOptionsMenu(true);

        Context context = getActivity();
        if (context != null) context = context.getApplicationContext();
        // Throws if the fragment has no host activity, because then context is still null.
        Intrinsics.checkNotNull(context);
        Bundle bundle = new Bundle();
        bundle.putString("button_id", "settings");
        // Logged on every onCreate, so a recreated fragment logs a second button_click.
        FirebaseAnalytics.getInstance(context).logEvent("button_click", bundle);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        menuInflater.inflate(R.menu.settings, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Any other item id skips this block but still returns true below.
        if (menuItem.getItemId() == R.id.action_dark_mode) {
            // Flips the stored "dark_mode" flag and then calls setDefaultNightMode: MODE_NIGHT_NO when turning it
            // off, MODE_NIGHT_YES when turning it on.
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
            // A missing key reads as false. The first tap therefore stores true and switches to
            // MODE_NIGHT_YES.
            boolean isDarkMode = defaultSharedPreferences.getBoolean("dark_mode", false);
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            int nightMode;
            if (isDarkMode) {
                // apply() writes to disk asynchronously, but the in-memory value updates
                // immediately for later reads.
                edit.putBoolean("dark_mode", false).apply();
                nightMode = AppCompatDelegate.MODE_NIGHT_NO;
            } else {
                edit.putBoolean("dark_mode", true).apply();
                nightMode = AppCompatDelegate.MODE_NIGHT_YES;
            }
            // Sets the night mode process-wide, and AppCompat may recreate running activities to
            // apply it.
            AppCompatDelegate.setDefaultNightMode(nightMode);
        }
        // Reports every item as handled, including ids this method does not recognise.
        return true;
    }

    public static final int DEFAULT_INDEX = 0;

}
