/*
 * Shared constant instances carry an integer rule type that selects behaviour in isValid and
 * accepts, while the other methods ignore it. Besides list-size and value checks, an instance
 * parses a JSON object into a Crashlytics custom attribute and reports the installer package name
 * with spaces and slashes replaced. It also rethrows rule errors and forwards a callback to a
 * listener.
 */
package app.validation;

import android.content.Context;
import android.util.JsonReader;

import app.json.adapter.JsonTransform;

import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.yandex.mobile.ads.impl.h60;
import com.yandex.mobile.ads.impl.wo0;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import lists.ListValidation;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import rules.ErrorReporting;
import rules.ValueRule;
import rules.RuleException;

public final class KeyValueRules implements ListValidation.ListPredicate, JsonTransform.Parser, ErrorReporting.ErrorHandler, ValueRule, LibraryVersionComponent.VersionExtractor, h60.a_2 {
    public static final KeyValueRules rule0 = new KeyValueRules(0);
    public static final KeyValueRules rule1 = new KeyValueRules(1);
    public static final KeyValueRules rule2 = new KeyValueRules(2);
    public static final KeyValueRules rule3 = new KeyValueRules(3);

    public static final KeyValueRules rule5 = new KeyValueRules(5);
    public static final KeyValueRules rule6 = new KeyValueRules(6);
    public static final KeyValueRules rule7 = new KeyValueRules(7);
    public static final KeyValueRules rule8 = new KeyValueRules(8);
    public static final KeyValueRules rule9 = new KeyValueRules(9);
    public static final KeyValueRules rule10 = new KeyValueRules(10);
    public static final KeyValueRules rule11 = new KeyValueRules(11);
    public static final KeyValueRules rule12 = new KeyValueRules(12);
    public static final KeyValueRules rule13 = new KeyValueRules(13);
    public static final KeyValueRules rule14 = new KeyValueRules(14);
    public static final KeyValueRules rule15 = new KeyValueRules(15);
    public static final KeyValueRules rule16 = new KeyValueRules(16);
    public static final KeyValueRules rule17 = new KeyValueRules(17);
    public static final KeyValueRules rule18 = new KeyValueRules(18);
    public static final KeyValueRules rule19 = new KeyValueRules(19);
    public static final KeyValueRules rule20 = new KeyValueRules(20);
    public static final KeyValueRules rule21 = new KeyValueRules(21);
    public static final KeyValueRules rule22 = new KeyValueRules(22);
    public static final KeyValueRules rule23 = new KeyValueRules(23);
    public static final KeyValueRules rule24 = new KeyValueRules(24);
    public static final KeyValueRules rule25 = new KeyValueRules(25);
    public static final KeyValueRules rule26 = new KeyValueRules(26);
    public static final KeyValueRules rule27 = new KeyValueRules(27);

    public static final KeyValueRules rule29 = new KeyValueRules(29);

    /**
     * Fixed at construction; only isValid and accepts read it.
     */
    public final int ruleType;

    public KeyValueRules(int ruleType) {
        this.ruleType = ruleType;
    }

    @Override
    public boolean isValid(List value) {
        // Type 17 needs at least two elements and every other type at least one.
        return switch (this.ruleType) {
            case 17 -> value.size() >= 2;
            default -> value.size() >= 1;
        };
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Fields may come in any order, and unknown names are skipped with skipValue so the reader
        // stays aligned on the next name. A repeated key keeps its last value.
        reader.beginObject();
        String key = null;
        String value = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                key = reader.nextString();
                Objects.requireNonNull(key, "Null key");
            } else if (name.equals("value")) {
                value = reader.nextString();
                Objects.requireNonNull(value, "Null value");
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // All absent fields are gathered before throwing, so an empty object ends the message with
        // " key value" and {"key":"a"} ends it with " value".
        String missing = key == null ? " key" : "";
        if (value == null) {
            missing = missing + " value";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // Reached only when both fields were read.
        return CrashlyticsReport.CustomAttribute.builder().setKey(key).setValue(value).build();
    }

    @Override
    public String extract(Object context) {
        // A null installer name becomes an empty string; otherwise spaces and slashes become
        // underscores, so "a b/c" yields "a_b_c".
        var pm = ((Context)context).getPackageManager();
        String installerPackageName = pm.getInstallerPackageName(
            ((Context)context).getPackageName());

        return installerPackageName != null
            ? installerPackageName.replace(' ', '_').replace('/', '_')
            : "";
    }

    @Override
    public boolean accepts(Object value) {
        // Types 4, 6, 8, 9, 15, 16, 23, 26 and 27 take a non-negative Integer, and type 20 takes a
        // Double in [0, 1]. Every other type needs a non-empty String, so rule0 rejects "" and
        // accepts "x". A wrong boxed type throws ClassCastException.
        return switch (this.ruleType) {
            case 4, 6, 8, 9, 15, 16, 23, 26, 27 -> (Integer)value >= 0;
            case 20 -> {
                double doubleValue = (Double)value;
                yield doubleValue >= 0.0 && doubleValue <= 1.0;
            }
            default -> ((String)value).length() >= 1;
        };
    }

    @Override
    public void onError(RuleException e) {
        throw e;
    }

    /**
     * Ignores ruleType; a listener not of type wo0.d_2 throws ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        ((wo0.d_2)listener).onSeekProcessed();
    }
}
