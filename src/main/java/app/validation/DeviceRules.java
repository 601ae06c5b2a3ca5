/*
 * Shared constant instances each carry an integer rule type that picks the branch in switch-based
 * checks, so one object can serve as a list-size test, a single-value range test, a device
 * form-factor extractor and a UUID-keyed lookup. Only isValid and accepts read ruleType, so
 * extract and a give the same result on every instance. Callers must pass values of the boxed type
 * that their rule type expects.
 */
package app.validation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.yandex.mobile.ads.exo.drm.l_2;
import com.yandex.mobile.ads.exo.drm.m_2;

import java.util.List;
import java.util.UUID;

import lists.ListValidation;

import rules.ValueRule;

public final class DeviceRules implements ListValidation.ListPredicate, ValueRule, LibraryVersionComponent.VersionExtractor, l_2.c_2 {
    public static final DeviceRules rule0 = new DeviceRules(0);
    public static final DeviceRules rule1 = new DeviceRules(1);
    public static final DeviceRules rule2 = new DeviceRules(2);
    public static final DeviceRules rule3 = new DeviceRules(3);

    public static final DeviceRules rule5 = new DeviceRules(5);
    public static final DeviceRules rule6 = new DeviceRules(6);

    public static final DeviceRules rule8 = new DeviceRules(8);
    public static final DeviceRules rule9 = new DeviceRules(9);
    public static final DeviceRules rule10 = new DeviceRules(10);
    public static final DeviceRules rule11 = new DeviceRules(11);
    public static final DeviceRules rule12 = new DeviceRules(12);
    public static final DeviceRules rule13 = new DeviceRules(13);

    public static final DeviceRules rule15 = new DeviceRules(15);
    public static final DeviceRules rule16 = new DeviceRules(16);
    public static final DeviceRules rule17 = new DeviceRules(17);

    public static final DeviceRules rule19 = new DeviceRules(19);

    public static final DeviceRules rule22 = new DeviceRules(22);

    public static final DeviceRules rule24 = new DeviceRules(24);
    public static final DeviceRules rule25 = new DeviceRules(25);
    public static final DeviceRules rule26 = new DeviceRules(26);
    public static final DeviceRules rule27 = new DeviceRules(27);

    /**
     * Set once at construction; only isValid and accepts branch on it.
     */
    public final int ruleType;

    public DeviceRules(int ruleType) {
        this.ruleType = ruleType;
    }

    @Override
    public boolean isValid(List value) {
        // Type 15 needs at least two elements and every other type needs at least one, so an empty
        // list always fails; rule15 rejects a one-element list that rule0 accepts.
        return switch (this.ruleType) {
            case 15 -> value.size() >= 2;
            default -> value.size() >= 1;
        };
    }

    @Override
    public String extract(Object context) {
        // Checks run in order and the first match wins, so a device reporting both television and
        // watch features yields "tv". Automotive is tested only from API 23 and embedded only from
        // API 26, and an empty string means none matched.
        int sdkVersion = Build.VERSION.SDK_INT;
        PackageManager pm = ((Context)context).getPackageManager();

        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            return "tv";
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            return "watch";
        }
        if (sdkVersion >= Build.VERSION_CODES.M && pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
            return "auto";
        }
        if (sdkVersion >= Build.VERSION_CODES.O && pm.hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
            return "embedded";
        }

        return "";
    }

    @Override
    public boolean accepts(Object value) {
        // The cast follows the rule type, so a wrong boxed type throws ClassCastException and null
        // throws NullPointerException. The default range is 1 to 100 inclusive, so rule0 accepts
        // 100 but rejects 0 and 101, while rule6 accepts 0.
        return switch (this.ruleType) {
            case 1, 20, 23, 25 -> ((String)value).length() >= 1;
            case 2 -> (Integer)value > 0;
            case 4, 7, 18 -> {
                double doubleValue = (Double)value;
                yield doubleValue >= 0.0 && doubleValue <= 1.0;
            }
            case 6, 10, 11, 13, 14, 21 -> (Integer)value >= 0;
            default -> {
                int intValue = (Integer)value;
                yield intValue > 0 && intValue <= 100;
            }
        };
    }

    /**
     * Ignores ruleType and passes the uuid straight to m_2.d.
     */
    @Override
    public l_2 a(UUID uuid) {
        return m_2.d(uuid);
    }
}
