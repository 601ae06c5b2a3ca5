/*
 * Tests the static helpers in TooltipUtils. These cover finding a tooltip by id in a view tree,
 * placing a popup beside an anchor for every position, and reading attributes through an index
 * array. They also cover parsing long system properties with a range check, reading validated JSON
 * values, and converting coroutine results to and from a state object. Some tests set the system
 * property named by PROP, and clearProp removes it after every test, so no value leaks into the
 * next test.
 */
package app.view2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yandex.mobile.ads.R;

import errors.ParsingExceptions.ParsingException;
import expressions.Expression;
import expressions.ExpressionResolver;
import java.util.Arrays;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlinx.coroutines.CompletedExceptionally;
import model.DivDimension;
import model.DivOffset;
import model.DivTooltip;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import parsing.ParsingEnvironment;
import parsing.ParsingErrorLogger;
import state.CancellableResult;

@RunWith(RobolectricTestRunner.class)
public class TooltipUtilsTest {
    private static final String PROP = "tooltiputils.test.prop";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * An anonymous resolver with no overrides. Every Expression in this class wraps a constant.
     */
    private final ExpressionResolver resolver = new ExpressionResolver() {
    };

    @After
    public void clearProp() {
        System.clearProperty(PROP);
    }

    private static DivTooltip tooltip(String id, DivTooltip.Position position, DivOffset offset) {
        // Wraps the position in a constant Expression so that each test only picks the id, the
        // position and the offset.
        return new DivTooltip(id, new Expression<>(position), offset);
    }

    @Test
    public void findsTooltipInNestedTree() {
        FrameLayout root = new FrameLayout(context);
        LinearLayout middle = new LinearLayout(context);
        View leaf = new View(context);
        root.addView(new View(context));
        root.addView(middle);
        middle.addView(leaf);
        DivTooltip a = tooltip("a", DivTooltip.Position.TOP, null);
        DivTooltip b = tooltip("b", DivTooltip.Position.TOP, null);
        // The list of tooltips is stored in the tag of a leaf two levels deep, behind an untagged
        // sibling, so the search has to recurse into nested groups and look past the first child.
        leaf.setTag(R.id.div_tooltips_tag, Arrays.asList(a, b));

        Pair<DivTooltip, View> found = TooltipUtils.findTooltipView("b", root);
        assertSame(b, found.getFirst());
        assertSame(leaf, found.getSecond());
        // An id that no tag holds gives null rather than an exception.
        assertNull(TooltipUtils.findTooltipView("c", root));
    }

    @Test
    public void eachPositionPlacesPopupWithOffset() {
        View anchor = new View(context);
        // Worked numbers: the anchor is 100x60 and the popup 40x20. TOP centres horizontally at
        // (100-40)/2 = 30 and sits above at -20. LEFT sits at x = -40 and centres vertically at
        // (60-20)/2 = 20.
        anchor.layout(0, 0, 100, 60);
        View popup = new View(context);
        popup.layout(0, 0, 40, 20);
        float density = context.getResources().getDisplayMetrics().density;
        // The horizontal offset is in PX and the vertical one in DP. The x value therefore gains
        // exactly 5, and the y value gains 10 times the density, rounded.
        DivOffset offset = new DivOffset(
                new DivDimension(new Expression<>(DivDimension.Unit.PX), new Expression<>(5.0)),
                new DivDimension(new Expression<>(DivDimension.Unit.DP), new Expression<>(10.0)));
        int dy = Math.round(10 * density);
        // LEFT, TOP_LEFT, TOP, TOP_RIGHT, RIGHT, BOTTOM_RIGHT, BOTTOM, BOTTOM_LEFT
        int[] xs = {-40, -40, 30, 100, 100, 100, 30, -40};
        int[] ys = {20, -20, -20, -20, 20, 60, 60, 60};
        // The expected arrays are indexed by ordinal, so they only hold while the enum keeps the
        // order listed in the comment above.
        for (DivTooltip.Position position : DivTooltip.Position.values()) {
            int i = position.ordinal();
            Point point = TooltipUtils.calculateTooltipPosition(popup, anchor, tooltip("t", position, offset), resolver);
            assertEquals(position.name(), new Point(xs[i] + 5, ys[i] + dy), point);
            // With a null offset, each position must give the bare base point.
            assertEquals(new Point(xs[i], ys[i]),
                    TooltipUtils.calculateTooltipPosition(popup, anchor, tooltip("t", position, null), resolver));
        }
    }

    @Test
    public void recyclerViewAttrsReadRecyclerViewAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.spanCount, "3").addAttribute(R.attr.reverseLayout, "true").build();
        // The attributes are read by index into RECYCLER_VIEW_ATTRS. The test expects spanCount at
        // index 10 and reverseLayout at index 9. If either lookup failed, the defaults 1 and false
        // would show.
        TypedArray array = context.obtainStyledAttributes(attrs, TooltipUtils.RECYCLER_VIEW_ATTRS);
        assertEquals(3, array.getInt(10, 1));
        assertTrue(array.getBoolean(9, false));
        array.recycle();
    }

    /**
     * Sets the property, then parses it with a default of 7, which is never returned here because
     * the property is always set.
     */
    private static long prop(String value, long min, long max) {
        System.setProperty(PROP, value);
        return TooltipUtils.systemPropLong(PROP, 7, min, max);
    }

    @Test
    public void systemPropLongParsesAndChecksBounds() {
        // With the property unset, the default -1 comes back even though it lies outside 0..10, so
        // the default is not range-checked.
        assertEquals(-1, TooltipUtils.systemPropLong(PROP, -1, 0, 10));
        assertEquals(42, prop("+42", 0, 100));
        assertEquals(-42, prop("-42", -100, 0));
        // The two extreme longs must parse exactly, which rules out parsing through a narrower or
        // floating type.
        assertEquals(Long.MIN_VALUE, prop("-9223372036854775808", Long.MIN_VALUE, 0));
        assertEquals(Long.MAX_VALUE, prop("9223372036854775807", 0, Long.MAX_VALUE));
        // The rejected inputs are: empty, a bare sign, a stray letter, a leading '*', and a value
        // one past either end of the long range. Overflow must count as unrecognised rather than
        // wrap around.
        for (String junk : new String[] {"", "-", "+", "4x2", "*1", "9223372036854775808", "-9223372036854775809"}) {
            IllegalStateException e = assertThrows(junk, IllegalStateException.class, () -> prop(junk, Long.MIN_VALUE, Long.MAX_VALUE));
            assertTrue(e.getMessage(), e.getMessage().contains("unrecognized value '" + junk + "'"));
        }
        // 11 parses but lies outside 0..10, and that case has its own message, which is checked in
        // full.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> prop("11", 0, 10));
        assertEquals("System property '" + PROP + "' should be in range 0..10, but is '11'", e.getMessage());
        System.setProperty(PROP, "0");
        // Only the fifth argument differs between these two calls: 4 makes the stored 0 fail,
        // while 0 lets it through.
        assertThrows(IllegalStateException.class, () -> TooltipUtils.systemPropIntWithDefaults(PROP, 5, 0, 9, 4, null));
        assertEquals(0, TooltipUtils.systemPropIntWithDefaults(PROP, 5, 0, 9, 0, null));
    }

    @Test
    public void readValueRequiresValidValue() throws Exception {
        // Key "n" holds JSON null and must be rejected just like the missing key "x".
        JSONObject json = new JSONObject("{\"k\": 5, \"n\": null}");
        ParsingErrorLogger logger = new ParsingErrorLogger() {
        };
        ParsingEnvironment env = new ParsingEnvironment() {
        };
        assertEquals(5, TooltipUtils.readValue(json, "k", v -> (Integer) v > 0, logger, env));
        assertThrows(ParsingException.class, () -> TooltipUtils.readValue(json, "x", v -> true, logger, env));
        assertThrows(ParsingException.class, () -> TooltipUtils.readValue(json, "n", v -> true, logger, env));
        // The same failed validation throws, with the full message below, when the last argument
        // is 0, but returns the raw 5 when it is 2.
        ParsingException invalid = assertThrows(ParsingException.class,
                () -> TooltipUtils.readValueWithDefaults(json, "k", v -> false, logger, env, 0));
        assertEquals("Value '5' for key 'k' is not valid", invalid.getMessage());
        assertEquals(5, TooltipUtils.readValueWithDefaults(json, "k", v -> false, logger, env, 2));
    }

    @Test
    public void failureRoundTripsThroughState() {
        RuntimeException failure = new RuntimeException("boom");
        // createFailure wraps the exception in a failed Result. toState must turn it into
        // CompletedExceptionally holding that same instance, and recoverResult must turn it back
        // into a failure that rethrows it unchanged.
        Object state = TooltipUtils.toState(ResultKt.createFailure(failure), null);
        assertSame(failure, ((CompletedExceptionally) state).cause);
        Object result = TooltipUtils.recoverResult(state, null);
        assertSame(failure, assertThrows(RuntimeException.class, () -> ResultKt.throwOnFailure(result)));

        // Without a handler, a plain value passes through both ways as the same object. With a
        // handler, it is wrapped in a CancellableResult that keeps both.
        assertSame("ok", TooltipUtils.toState("ok", null));
        assertSame("ok", TooltipUtils.recoverResult("ok", null));
        kotlin.jvm.functions.Function1<Object, Object> handler = cause -> null;
        CancellableResult cancellable = (CancellableResult) TooltipUtils.toState("ok", handler);
        assertSame("ok", cancellable.result);
        assertSame(handler, cancellable.onCancellation);
    }
}
