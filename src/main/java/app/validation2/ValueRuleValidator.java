/*
 * Combines list-size checks, value checks and a one-row cursor step behind a single int id, with
 * shared constants for most ids. The value checks switch on id and cast the argument to the type
 * each branch expects. The list check answers the same for every id, and the cursor step never
 * reads it. The only field is the final id, so calls can come in any order.
 */
package app.validation2;

import android.database.Cursor;

import java.util.List;

import parsing.ListValidator;
import parsing.ValueValidator;

import sqlite.EventStoreFunction;

/**
 * List validators, value validators and a cursor step function, chosen by {@link #id}.
 */
public final class ValueRuleValidator implements ListValidator, EventStoreFunction, ValueValidator {
    /**
     * Ids 15, 19 and 23 have value branches but no constant here, so they can be built only
     * through the public constructor.
     */
    public static final ValueRuleValidator RULE_0 = new ValueRuleValidator(0);
    public static final ValueRuleValidator RULE_1 = new ValueRuleValidator(1);
    public static final ValueRuleValidator RULE_2 = new ValueRuleValidator(2);
    public static final ValueRuleValidator RULE_3 = new ValueRuleValidator(3);
    public static final ValueRuleValidator RULE_4 = new ValueRuleValidator(4);
    public static final ValueRuleValidator RULE_5 = new ValueRuleValidator(5);
    public static final ValueRuleValidator RULE_6 = new ValueRuleValidator(6);
    public static final ValueRuleValidator RULE_7 = new ValueRuleValidator(7);
    public static final ValueRuleValidator RULE_8 = new ValueRuleValidator(8);
    public static final ValueRuleValidator RULE_9 = new ValueRuleValidator(9);
    public static final ValueRuleValidator RULE_10 = new ValueRuleValidator(10);
    public static final ValueRuleValidator RULE_11 = new ValueRuleValidator(11);
    public static final ValueRuleValidator RULE_12 = new ValueRuleValidator(12);
    public static final ValueRuleValidator RULE_13 = new ValueRuleValidator(13);
    public static final ValueRuleValidator RULE_14 = new ValueRuleValidator(14);
    public static final ValueRuleValidator RULE_16 = new ValueRuleValidator(16);
    public static final ValueRuleValidator RULE_17 = new ValueRuleValidator(17);
    public static final ValueRuleValidator RULE_18 = new ValueRuleValidator(18);
    public static final ValueRuleValidator RULE_20 = new ValueRuleValidator(20);
    public static final ValueRuleValidator RULE_21 = new ValueRuleValidator(21);
    public static final ValueRuleValidator RULE_22 = new ValueRuleValidator(22);
    public static final ValueRuleValidator RULE_24 = new ValueRuleValidator(24);
    public static final ValueRuleValidator RULE_25 = new ValueRuleValidator(25);
    public static final ValueRuleValidator RULE_26 = new ValueRuleValidator(26);
    public final int id;

    public ValueRuleValidator(int id) {
        this.id = id;
    }

    @Override
    public boolean isListValid(List list) {
        // Every branch and the default require one element or more. Any non-empty list passes for
        // any id, an empty one fails, and a null list throws NullPointerException.
        switch (id) {
            case 3:
                return list.size() >= 1;
            case 5:
                return list.size() >= 1;
            case 9:
                return list.size() >= 1;
            case 14:
                return list.size() >= 1;
            case 18:
                return list.size() >= 1;
            case 20:
                return list.size() >= 1;
            default:
                return list.size() >= 1;
        }
    }

    @Override
    public boolean isValueValid(Object o) {
        // A value of the wrong type for the chosen branch throws ClassCastException. Null throws
        // NullPointerException on unboxing or at length(). Ids without a branch, such as 0, 3 or
        // 5, use the default non-negative integer rule.
        switch (id) {
            case 1:
                {
                    String value = (String) o;
                    // Only length is checked, so whitespace-only text passes.
                    return value.length() >= 1;
                }
            case 2:
                {
                    double value = (Double) o;
                    // Strictly positive: 0.0 fails here, unlike the unit-range double rules, where
                    // 0.0 passes.
                    return value > 0.0;
                }
            case 4:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 6:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 7:
                {
                    String value = (String) o;
                    return value.length() >= 1;
                }
            case 8:
                {
                    double value = (Double) o;
                    // Closed range: 0.0 and 1.0 pass, while 1.2 and NaN fail.
                    return value >= 0.0 && value <= 1.0;
                }
            case 10:
                {
                    double value = (Double) o;
                    return value >= 0.0 && value <= 1.0;
                }
            case 11:
                {
                    String value = (String) o;
                    return value.length() >= 1;
                }
            case 12:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 13:
                {
                    String value = (String) o;
                    return value.length() >= 1;
                }
            case 15:
                {
                    int value = (Integer) o;
                    // The only integer rule here with an upper bound, both ends included: 0 and
                    // 360 pass, while 361 and -1 fail.
                    return value >= 0 && value <= 360;
                }
            case 16:
                {
                    double value = (Double) o;
                    return value >= 0.0 && value <= 1.0;
                }
            case 17:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 19:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 21:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 22:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 23:
                {
                    double value = (Double) o;
                    return value >= 0.0 && value <= 1.0;
                }
            case 24:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            default:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
        }
    }

    @Override
    public Object apply(Object o) {
        // Advances the caller's cursor by one row and returns whether it landed on a row, boxed as
        // a Boolean. False means the cursor has moved past the last row. The cursor is not closed
        // here, so the caller keeps ownership of it.
        return ((Cursor) o).moveToNext();
    }
}
