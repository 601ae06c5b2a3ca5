/*
 * Shared constant instances carry an integer rule type that selects the check in accepts, while
 * isValid, extract and release behave the same on every instance. The extractor reports the app's
 * target SDK level as text. accepts casts its argument according to the rule type, so callers must
 * supply the matching boxed type.
 */
package app.validation;

import android.content.Context;

import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.yandex.mobile.ads.exo.drm.d0_2;
import com.yandex.mobile.ads.exo.drm.f_2;

import java.util.List;

import lists.ListValidation;

import rules.ValueRule;

public final class PropertyRules implements ListValidation.ListPredicate, ValueRule, LibraryVersionComponent.VersionExtractor, f_2.b_2 {
    public static final PropertyRules rule0 = new PropertyRules(0);

    public static final PropertyRules rule2 = new PropertyRules(2);
    public static final PropertyRules rule3 = new PropertyRules(3);
    public static final PropertyRules rule4 = new PropertyRules(4);
    public static final PropertyRules rule5 = new PropertyRules(5);

    public static final PropertyRules rule7 = new PropertyRules(7);
    public static final PropertyRules rule8 = new PropertyRules(8);
    public static final PropertyRules rule9 = new PropertyRules(9);
    public static final PropertyRules rule10 = new PropertyRules(10);
    public static final PropertyRules rule11 = new PropertyRules(11);
    public static final PropertyRules rule12 = new PropertyRules(12);
    public static final PropertyRules rule13 = new PropertyRules(13);
    public static final PropertyRules rule14 = new PropertyRules(14);
    public static final PropertyRules rule15 = new PropertyRules(15);
    public static final PropertyRules rule16 = new PropertyRules(16);
    public static final PropertyRules rule17 = new PropertyRules(17);

    public static final PropertyRules rule19 = new PropertyRules(19);
    public static final PropertyRules rule20 = new PropertyRules(20);

    public static final PropertyRules rule22 = new PropertyRules(22);
    public static final PropertyRules rule23 = new PropertyRules(23);
    public static final PropertyRules rule24 = new PropertyRules(24);
    public static final PropertyRules rule25 = new PropertyRules(25);
    public static final PropertyRules rule26 = new PropertyRules(26);
    public static final PropertyRules rule27 = new PropertyRules(27);
    public static final PropertyRules rule28 = new PropertyRules(28);

    /**
     * Read only by accepts.
     */
    public final int ruleType;

    public PropertyRules(int ruleType) {
        this.ruleType = ruleType;
    }

    @Override
    public boolean isValid(List value) {
        // No rule type here needs two elements; an empty list always fails.
        return value.size() >= 1;
    }

    @Override
    public String extract(Object context) {
        // A null ApplicationInfo yields an empty string, and a target SDK of 34 yields "34".
        var applicationInfo = ((Context)context).getApplicationInfo();
        return applicationInfo == null
            ? ""
            : String.valueOf(applicationInfo.targetSdkVersion);
    }

    @Override
    public boolean accepts(Object value) {
        // Type 1 accepts anything, even null, because it casts nothing. Type 16 allows 0 to 360
        // inclusive, so 360 passes and 361 fails. Unlisted types need a non-negative Integer, so
        // rule0 accepts 0 and rejects -1.
        return switch (this.ruleType) {
            case 1 -> true;
            case 2, 4, 6, 8, 10, 12, 14, 21, 25 -> ((String)value).length() >= 1;
            case 3 -> (Integer)value > 0;
            case 16 -> {
                int intValue = (Integer)value;
                yield intValue >= 0 && intValue <= 360;
            }
            case 23 -> {
                double doubleValue = (Double)value;
                yield doubleValue >= 0.0 && doubleValue <= 1.0;
            }
            default -> (Integer)value >= 0;
        };
    }

    /**
     * Ignores ruleType; each call delegates to the static d0_2.a() with no arguments.
     */
    @Override
    public void release() {
        d0_2.a();
    }
}
