/*
 * Gathers static helpers along with two interface hooks. The tooltip helpers find a tooltip by id
 * in the view tree, compute where a popup goes relative to its anchor, and check whether it fits
 * the visible window frame. systemPropLong and its mask-based variants read a decimal system
 * property and enforce a range. readValue fetches and validates a required JSON value, and
 * recoverResult and toState convert between results and coroutine states. As a Provider it returns
 * the current flags as an int, and as an event logger it writes at most a debug line.
 */
package app.view2;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import base.Results;

import com.yandex.mobile.ads.R;

import errors.ParsingExceptions;

import expressions.ExpressionResolver;

import flags.FlagsProvider;

import kotlin.jvm.functions.Function1;

import host.HostView;

import java.util.Iterator;
import java.util.List;

import json.JsonValues;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import model.DivDimension;
import model.DivOffset;
import model.DivTooltip;

import org.json.JSONObject;

import parsing.ParsingEnvironment;
import parsing.ParsingErrorLogger;
import parsing.ValueValidator;

import state.CancellableResult;
import kotlinx.coroutines.CompletedExceptionally;

import javax.inject.Provider;

import kotlin.text.CharsKt;

import ui.Dimensions;

import validation.Validators;

import androidx.core.view.ViewGroupKt;

/**
 * Utilities for tooltips, system properties, JSON values and result states
 */
public class TooltipUtils implements AnalyticsEventLogger, Provider {

    /**
     * Shared instance for callers that need this class as a Provider; get() reads the current
     * flags.
     */
    public static final Provider VALUE_SUPPLIER = new TooltipUtils();

    /**
     * Attribute ids in a fixed order: in a TypedArray obtained with this array, index i refers to
     * element i here, so reordering shifts every index.
     */
    public static final int[] RECYCLER_VIEW_ATTRS = {android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
            R.attr.stackFromEnd};

    /**
     * Checks if the tooltip view is fully visible within the app window
     */
    public static boolean isFullyVisibleInWindow(HostView hostView, View fullyVisibleTooltip, Point tooltipPosition) {
        Rect visibleRect = new Rect();
        hostView.getWindowVisibleDisplayFrame(visibleRect);
        // All four edges are inclusive. With a frame 1080 wide from 0, a tooltip at x 1000 and 80
        // wide ends at 1080 and still counts as visible, while one pixel wider fails.
        return visibleRect.left <= tooltipPosition.x && visibleRect.top <= tooltipPosition.y && visibleRect.right >= tooltipPosition.x + fullyVisibleTooltip.getWidth() && visibleRect.bottom >= tooltipPosition.y + fullyVisibleTooltip.getHeight();
    }

    /**
     * Finds tooltip data and view by tooltip id in the view hierarchy
     */
    public static Pair<DivTooltip, View> findTooltipView(String id, View view) {
        List tooltips;
        // A tag that is not a List, including a missing tag, means this view holds no tooltips.
        Object tag = view.getTag(R.id.div_tooltips_tag);
        if (tag instanceof List) {
            tooltips = (List) tag;
        } else {
            tooltips = null;
        }
        if (tooltips != null) {
            // A view's own tooltips are checked before its children and the first match wins, so
            // the search is depth-first in child order.
            for (DivTooltip tooltip : (List<DivTooltip>) tooltips) {
                if (Intrinsics.areEqual(tooltip.id, id)) {
                    return new Pair<>(tooltip, view);
                }
            }
        }
        if (view instanceof ViewGroup) {
            Iterator iterator = ViewGroupKt.getChildren((ViewGroup) view).iterator();
            while (iterator.hasNext()) {
                View child = (View) iterator.next();
                // A null result from one subtree moves the search on to the next sibling.
                Pair<DivTooltip, View> found = findTooltipView(id, child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads a long system property and checks that it lies in the given range
     */
    public static final long systemPropLong(String propertyName, long defaultValue, long minValue, long maxValue) {
        String value = systemProp(propertyName);
        if (value != null) {
            CharsKt.checkRadix(10);
            Long parsed = null;
            int length = value.length();
            parse:
            if (length != 0) {
                char first = value.charAt(0);
                // lowest value the accumulated negative result may reach
                long limit = -Long.MAX_VALUE;
                boolean negative = false;
                int index = 0;
                // Any first character below '0' is treated as a sign. A lone sign such as "+", or
                // any character other than '+' or '-', fails the parse.
                if (first < '0') {
                    if (length == 1) {
                        break parse;
                    }
                    index = 1;
                    if (first == '-') {
                        negative = true;
                        // The negative range reaches one further than the positive range, so a
                        // minus sign lowers the limit to Long.MIN_VALUE.
                        limit = Long.MIN_VALUE;
                    } else if (first != '+') {
                        break parse;
                    }
                }
                // Long.MIN_VALUE / 36
                final long limitForMaxRadix = -256204778801521550L;
                long limitBeforeMul = limitForMaxRadix;
                // Digits are accumulated as a negative number so that Long.MIN_VALUE, which has no
                // positive counterpart, can be parsed. For "-12" result goes 0, -1, -12 and is
                // kept; for "12" the same steps end in -12, which is negated to 12.
                long result = 0L;
                for (; index < length; index++) {
                    int digit = Character.digit((int) value.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    // Once result drops below the coarse bound, the bound is recomputed once as
                    // limit / 10. Being below that as well means multiplying by 10 would overflow.
                    if (result < limitBeforeMul) {
                        if (limitBeforeMul != limitForMaxRadix) {
                            break parse;
                        }
                        limitBeforeMul = limit / 10;
                        if (result < limitBeforeMul) {
                            break parse;
                        }
                    }
                    result *= 10;
                    // This checks result - digit >= limit without computing the subtraction, which
                    // could itself wrap around.
                    if (result < limit + digit) {
                        break parse;
                    }
                    result -= digit;
                }
                parsed = negative ? result : -result;
            }
            if (parsed == null) {
                // Any non-digit character, such as a space or a trailing letter, ends up here with
                // the raw value in the message.
                throw new IllegalStateException("System property '" + propertyName + "' has unrecognized value '" + value + "'");
            }
            long parsedValue = parsed;
            // Both bounds are inclusive. For "5" with range 1..3 the message reads: should be in
            // range 1..3, but is '5'.
            if (!(minValue <= parsedValue && parsedValue <= maxValue)) {
                StringBuilder builder = new StringBuilder();
                builder.append("System property '");
                builder.append(propertyName);
                builder.append("' should be in range ");
                builder.append(minValue);
                builder.append("..").append(maxValue).append(", but is '");
                throw new IllegalStateException(builder.append(parsedValue).append('\'').toString());
            }
            return parsedValue;
        }
        // Reached only when the property is missing or unreadable, and defaultValue is returned
        // without the range check.
        return defaultValue;
    }

    /**
     * Returns the system property, or null when it is missing or not accessible
     */
    public static final String systemProp(String propertyName) {
        String value = null;
        try {
            value = System.getProperty(propertyName);
        } catch (SecurityException e) {
        }
        return value;
    }

    public static int systemPropIntWithDefaults(String propertyName, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        // Bit 4 of mask replaces minValue with 1, and bit 8 replaces maxValue with
        // Integer.MAX_VALUE, so mask 12 gives the range 1..Integer.MAX_VALUE. Both bounds are
        // ints, so a value that passes the range check always fits the int cast.
        return (int) systemPropLong(propertyName, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    public static long systemPropLongWithDefaults(String propertyName, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        // Uses the same mask bits as the int variant, with Long.MAX_VALUE as the widened maximum.
        return systemPropLong(propertyName, defaultValue, (mask & 4) != 0 ? 1L : minValue, (mask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }

    @Override
    public void logEvent(String name, Bundle params) {
        // name and params are never read. The call writes one debug line, and only when the tag is
        // loggable at DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public Object get() {
        // The long from the flags is cast to int, keeping only its low 32 bits, and is returned
        // boxed as an Integer.
        return (int) FlagsProvider.INSTANCE.flags().asLong();
    }

    /**
     * Returns fixed tooltip position, where div anchor can be translated using div tooltip properties
     */
    public static Point calculateTooltipPosition(View popupView, View anchor, DivTooltip divTooltip, ExpressionResolver resolver) {

        Intrinsics.checkNotNullParameter(popupView, "popupView");
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        Intrinsics.checkNotNullParameter(divTooltip, "divTooltip");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        int[] location = new int[2];
        // The calculation starts from the anchor's top-left corner in window coordinates.
        anchor.getLocationInWindow(location);
        Point point = new Point(location[0], location[1]);
        DivTooltip.Position position = divTooltip.position.evaluate(resolver);
        // Horizontal placement by position ordinal: 0, 1 and 7 put the popup left of the anchor, 2
        // and 6 center it, and 3 to 5 start it at the anchor's right edge. For an anchor at (100,
        // 200) sized 80x40 and a popup 60x30, ordinal 2 gives x = 100 + 40 - 30 = 110.
        point.x += switch (position.ordinal()) {
            case 0, 1, 7 -> -popupView.getWidth();
            case 2, 6 -> (anchor.getWidth() / 2) - (popupView.getWidth() / 2);
            case 3, 4, 5 -> anchor.getWidth();
            default -> throw new NoWhenBranchMatchedException();
        };

        point.y += switch (position.ordinal()) {
            // Vertical placement: 0 and 4 center the popup, 1 to 3 put it above the anchor, and 5
            // to 7 put it below. In the same example, ordinal 2 gives y = 200 - 30 = 170, and
            // integer halving rounds toward zero.
            case 0, 4 -> (anchor.getHeight() / 2) - (popupView.getHeight() / 2);
            case 1, 2, 3 -> -popupView.getHeight();
            case 5, 6, 7 -> anchor.getHeight();
            default -> throw new NoWhenBranchMatchedException();
        };

        DisplayMetrics displayMetrics = anchor.getResources().getDisplayMetrics();
        DivOffset offset = divTooltip.offset;
        DivDimension offsetX;
        // The optional offset is converted to pixels with the anchor's display metrics, and a
        // missing offset or axis adds 0.
        point.x += (offset == null || (offsetX = offset.x) == null) ? 0 : Dimensions.toPx(offsetX, displayMetrics, resolver);
        DivOffset offset2 = divTooltip.offset;
        DivDimension offsetY;
        point.y += (offset2 == null || (offsetY = offset2.y) == null) ? 0 : Dimensions.toPx(offsetY, displayMetrics, resolver);
        return point;
    }

    /**
     * Reads a required JSON value and checks it with the validator
     */
    public static final Object readValue(JSONObject object, String key, ValueValidator validator, ParsingErrorLogger logger, ParsingEnvironment env) {
        Intrinsics.checkNotNullParameter(object, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(validator, "validator");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(env, "env");
        Object value = JsonValues.optValue(object, key);
        // A null from optValue is reported as a missing value before the validator runs, so
        // validators never receive null.
        if (value == null) {
            throw ParsingExceptions.missingValue(object, key);
        }
        // logger and env are only null-checked in this method. A failed check throws rather than
        // being logged.
        if (!validator.isValueValid(value)) {
            throw ParsingExceptions.invalidValue(object, key, value);
        }
        return value;
    }

    public static Object readValueWithDefaults(JSONObject object, String key, ValueValidator validator, ParsingErrorLogger logger, ParsingEnvironment env, int mask) {
        // Bit 2 of mask swaps in Validators.DEFAULT for the given validator, and no other bit
        // changes anything.
        return readValue(object, key, (mask & 2) != 0 ? Validators.DEFAULT : validator, logger, env);
    }

    /**
     * Turns a failed state back into a failure result
     */
    public static final Object recoverResult(Object state, Continuation continuation) {
        // Any state that is not a CompletedExceptionally is returned unchanged.
        return state instanceof CompletedExceptionally ? ResultKt.createFailure(((CompletedExceptionally) state).cause) : state;
    }

    /**
     * Turns a result into a state, wrapping failures and attaching the cancellation handler
     */
    public static final Object toState(Object result, Function1 onCancellation) {
        // Only failures become a CompletedExceptionally. Successful results get the cancellation handler, and
        // only when one is given.
        Throwable exception = Results.exceptionOf(result);
        if (exception == null) {
            if (onCancellation != null) {
                result = new CancellableResult(result, onCancellation);
            }
        } else {
            result = new CompletedExceptionally(exception, false);
        }
        return result;
    }

    public static final boolean isMainThread() {
        // Looper.myLooper returns null on a thread without a looper, so such threads compare
        // unequal and get false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
