/*
 * Checks three rule classes: list predicates with a minimum length, value rules with bounds,
 * extractors that read device and package facts, and the error paths. Some fields, such as
 * DeviceRules.rule0, act as list predicate, value rule and extractor at once.
 */
package app.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import lists.ListValidation;
import rules.ValueRule;
import rules.RuleException;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static final List<Object> ONE = Collections.singletonList(1);
    private static final List<Object> TWO = Arrays.asList(1, 2);

    @Test
    public void listRules() {
        assertList(DeviceRules.rule0, ONE);
        assertList(DeviceRules.rule15, TWO);
        assertList(KeyValueRules.rule0, ONE);
        assertList(KeyValueRules.rule17, TWO);
        assertList(PropertyRules.rule17, ONE);
    }

    /**
     * The list must pass at the given size and fail with its first item dropped, so ONE means at
     * least 1 item and TWO means at least 2.
     */
    private static void assertList(ListValidation.ListPredicate p, List<Object> shortest) {
        assertTrue(p.isValid(shortest));
        assertFalse(p.isValid(shortest.subList(1, shortest.size())));
    }

    @Test
    public void valueRules() {
        assertRule(DeviceRules.rule1, "a", "");
        assertRule(DeviceRules.rule2, 1, 0);
        // A rule can also be made by id through the constructor; this one accepts 1.0 and rejects
        // 1.01.
        assertRule(new DeviceRules(4), 1.0, 1.01);
        assertRule(DeviceRules.rule6, 0, -1);
        // Together with the next line, 1 and 100 pass while 0 and 101 fail, so the range is 1 to
        // 100 inclusive.
        assertRule(DeviceRules.rule0, 100, 0);
        assertRule(DeviceRules.rule0, 1, 101);
        assertRule(KeyValueRules.rule6, 0, -1);
        assertRule(KeyValueRules.rule20, 0.0, -0.1);
        assertRule(KeyValueRules.rule0, "a", "");
        assertTrue(new PropertyRules(1).accepts(null));
        assertRule(PropertyRules.rule2, "a", "");
        assertRule(PropertyRules.rule3, 1, 0);
        // With the next line, 0 and 360 pass while -1 and 361 fail.
        assertRule(PropertyRules.rule16, 360, 361);
        assertRule(PropertyRules.rule16, 0, -1);
        // NaN fails because every comparison with it is false.
        assertRule(PropertyRules.rule23, 1.0, Double.NaN);
        assertRule(PropertyRules.rule0, 0, -1);
        // The rule casts its input to a number, so a String throws instead of being rejected.
        assertThrows(ClassCastException.class, () -> PropertyRules.rule0.accepts("0"));
    }

    private static void assertRule(ValueRule rule, Object passes, Object fails) {
        assertTrue(rule.accepts(passes));
        assertFalse(rule.accepts(fails));
    }

    @Test
    public void deviceFormFactorFollowsFeatureOrder() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Features stay set as they are added, so each later result shows priority: television
        // first, then watch, automotive and embedded, and an empty string when none is set.
        assertEquals("", DeviceRules.rule0.extract(app));
        pm.setSystemFeature(PackageManager.FEATURE_EMBEDDED, true);
        assertEquals("embedded", DeviceRules.rule0.extract(app));
        pm.setSystemFeature(PackageManager.FEATURE_AUTOMOTIVE, true);
        assertEquals("auto", DeviceRules.rule0.extract(app));
        pm.setSystemFeature(PackageManager.FEATURE_WATCH, true);
        assertEquals("watch", DeviceRules.rule0.extract(app));
        pm.setSystemFeature(PackageManager.FEATURE_TELEVISION, true);
        assertEquals("tv", DeviceRules.rule0.extract(app));
    }

    @Test
    public void installerNameIsCleanedAndTargetSdkIsText() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("", KeyValueRules.rule0.extract(app));
        // An empty string is returned until an installer is set. Both the space and the slash
        // become underscores: "my store/beta" gives "my_store_beta".
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "my store/beta");
        assertEquals("my_store_beta", KeyValueRules.rule0.extract(app));

        // The int target SDK comes back as its decimal text.
        app.getApplicationInfo().targetSdkVersion = 34;
        assertEquals("34", PropertyRules.rule0.extract(app));
    }

    @Test
    public void reportedErrorsAndEmptyMessagesThrow() {
        // onError throws the reported exception back rather than swallowing it.
        assertThrows(RuleException.class, () -> KeyValueRules.rule0.onError(new RuleException()));
        // The exception refuses an empty message but keeps a non-empty one as given.
        assertThrows(IllegalArgumentException.class, () -> new ValidationException(""));
        assertEquals("bad", new ValidationException("bad").getMessage());
    }
}
