package ru.ixsalix.schultetable.fragments.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.n;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.g;
import androidx.preference.j_2;
import androidx.preference.k_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import listeners.TableOrderChangeListener;

import ru.ixsalix.schultetable.ButtonPreference;
import ru.ixsalix.schultetable.R;

import settings.SavePresetClickListener;
import settings.TableStyleChangeListener;
import settings.TableTypeChangeListener;

import v3.a_2;

/**
 * Settings screen inflated from R.xml.prefs. It also sets the initial enabled state of dependent
 * options and attaches their change listeners.
 */
public final class SettingsFragment extends g {

    @Override
    public void N0(Bundle bundle, String str) {
        k_2 manager = this.a0;
        // The guard makes the method fail fast until manager exists. Nothing below may run against
        // a null manager.
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        // Inflate the preference hierarchy from XML without committing intermediate changes
        Context context = C();
        manager.e = true;
        j_2 inflater = new j_2(context, manager);
        XmlResourceParser parser = context.getResources().getXml(R.xml.prefs);
        Preference inflated;
        // The parser is closed in finally, so the XML resource is released even when inflation
        // throws.
        try {
            inflated = inflater.c(parser, null);
        } finally {
            parser.close();
        }
        PreferenceScreen root = (PreferenceScreen) inflated;
        Preference screen = root;
        screen.p(manager);
        // Edits collected while the tree was attached are applied once here. The editor is null
        // when nothing was written, hence the check.
        SharedPreferences.Editor editor = manager.d;
        if (editor != null) {
            editor.apply();
        }
        manager.e = false;
        // A key selects a nested screen instead of the root. If the lookup yields a non-screen
        // preference, or null, an IllegalArgumentException is thrown.
        if (str != null) {
            screen = root.H(str);
            if (!(screen instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + str
                        + " is not a PreferenceScreen");
            }
        }
        PreferenceScreen target = (PreferenceScreen) screen;
        k_2 currentManager = this.a0;
        PreferenceGroup current = currentManager.g;
        boolean changed;
        // Screens are swapped only when the target differs. The old screen gets u() before it is
        // replaced.
        if (target != current) {
            if (current != null) {
                current.u();
            }
            currentManager.g = target;
            changed = true;
        } else {
            changed = false;
        }
        // Schedule binding of the new screen once the fragment is initialised
        if (changed && target != null) {
            c0 = true;
            // The hasMessages check keeps at most one message of code 1 queued. When d0 is false,
            // setting c0 alone leaves the binding for later.
            if (d0 && !f0.hasMessages(1)) {
                f0.obtainMessage(1).sendToTarget();
            }
        }

        // Any key missing from the XML yields null, so every use below is null-checked.
        ListPreference tableType = (ListPreference) r("pref_table_type");
        ListPreference tableStyle = (ListPreference) r("pref_table_style");
        ListPreference tableOrder = (ListPreference) r("pref_table_order");
        CheckBoxPreference showNumberToFind = (CheckBoxPreference) r("pref_show_symbol_to_find");
        CheckBoxPreference colorsDif = (CheckBoxPreference) r("pref_dif_colors");
        ListPreference tableAlphabet = (ListPreference) r("pref_table_alphabet");
        ButtonPreference saveSettings = (ButtonPreference) r("btn_save_settings_preset");


        if (tableType != null) {
            // The initial state mirrors TableTypeChangeListener. Type "3" passes false to C for
            // style, order and colours, and only type "2" passes true for the alphabet.
            if (tableStyle != null) tableStyle.C(!a_2.e(tableType.W, "3"));
            if (tableOrder != null) tableOrder.C(!a_2.e(tableType.W, "3"));
            if (colorsDif != null) colorsDif.C(!a_2.e(tableType.W, "3"));
            if (tableAlphabet != null) tableAlphabet.C(a_2.e(tableType.W, "2"));
            // The listener receives the same references, any of which may be null.
            tableType.f = new TableTypeChangeListener(tableStyle, tableOrder, colorsDif, tableAlphabet, this);
        }

        if (tableOrder != null) {
            // Order "3" forces the show-number-to-find box via H(true) and then passes false to C.
            if (a_2.e(tableOrder.W, "3")) {
                if (showNumberToFind != null) showNumberToFind.H(true);
                if (showNumberToFind != null) showNumberToFind.C(false);
            }
            tableOrder.f = new TableOrderChangeListener(showNumberToFind);
        }

        if (tableStyle != null) {
            tableStyle.f = TableStyleChangeListener.INSTANCE;
        }

        if (saveSettings != null) {
            saveSettings.clickListener = new SavePresetClickListener(this);
        }
    }

    @Override
    public void d0(Bundle savedInstanceState) {
        super.d0(savedInstanceState);

        G0(true);

        Context context = z(); {
            if (context == null) context = null;
            else context = context.getApplicationContext();
        }
        // Each creation logs button_click with button_id "settings".
        a_2.g(context);
        Bundle bundle = new Bundle();
        bundle.putString("button_id", "settings");
        FirebaseAnalytics.getInstance(context).a("button_click", bundle);

    }

    @Override
    public void e0(Menu menu, MenuInflater menuInflater) {
        a_2.i(menu, "menu");
        a_2.i(menuInflater, "inflater");
        menuInflater.inflate(R.menu.settings, menu);
    }

    @Override
    public boolean l0(MenuItem menuItem) {
        a_2.i(menuItem, "item");
        if (menuItem.getItemId() == R.id.action_dark_mode) {
            // Flips the stored "dark_mode" flag and then calls n.y: 1 when turning it off, 2 when
            // turning it on.
            SharedPreferences defaultSharedPreferences = k_2.a(z0());
            boolean isDarkMode = defaultSharedPreferences.getBoolean("dark_mode", false);
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            int nightMode;
            if (isDarkMode) {
                edit.putBoolean("dark_mode", false).apply();
                nightMode = 1;
            } else {
                edit.putBoolean("dark_mode", true).apply();
                nightMode = 2;
            }
            n.y(nightMode);
        }
        // True is returned for every item, including ids not handled here.
        return true;
    }

    public static final int DEFAULT_INDEX = 0;

}
