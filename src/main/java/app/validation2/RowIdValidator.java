/*
 * Bundles several small checks behind one int id, so one shared instance can act as a list-size
 * check, a per-value check, a cursor reader and a bundle hook. Each switch picks a branch by id,
 * and ids without their own case fall to the default branch. The cursor reader and the bundle hook
 * never read the id. The only field is the final id, so instances hold no changing state and calls
 * need no particular order.
 */
package app.validation2;

import android.database.Cursor;
import android.os.Bundle;

import com.yandex.mobile.ads.impl.cf;
import com.yandex.mobile.ads.impl.ob;

import java.util.List;

import parsing.ListValidator;
import parsing.ValueValidator;

import sqlite.EventStoreFunction;

/**
 * List validators, value validators, a row id reader and a bundle factory, chosen by {@link #id}.
 */
public final class RowIdValidator implements ListValidator, EventStoreFunction, ValueValidator, cf.a_2 {
    /**
     * Each constant fixes one id. Ids that have a value branch but no constant, such as 3, 11 or
     * 22, can only come from the public constructor.
     */
    public static final RowIdValidator ROW_RULE_0 = new RowIdValidator(0);
    public static final RowIdValidator ROW_RULE_1 = new RowIdValidator(1);
    public static final RowIdValidator ROW_RULE_2 = new RowIdValidator(2);
    public static final RowIdValidator ROW_RULE_4 = new RowIdValidator(4);
    public static final RowIdValidator ROW_RULE_5 = new RowIdValidator(5);
    public static final RowIdValidator ROW_RULE_6 = new RowIdValidator(6);
    public static final RowIdValidator ROW_RULE_7 = new RowIdValidator(7);
    public static final RowIdValidator ROW_RULE_8 = new RowIdValidator(8);
    public static final RowIdValidator ROW_RULE_9 = new RowIdValidator(9);
    public static final RowIdValidator ROW_RULE_10 = new RowIdValidator(10);
    public static final RowIdValidator ROW_RULE_13 = new RowIdValidator(13);
    public static final RowIdValidator ROW_RULE_14 = new RowIdValidator(14);
    public static final RowIdValidator ROW_RULE_16 = new RowIdValidator(16);
    public static final RowIdValidator ROW_RULE_17 = new RowIdValidator(17);
    public static final RowIdValidator ROW_RULE_18 = new RowIdValidator(18);
    public static final RowIdValidator ROW_RULE_19 = new RowIdValidator(19);
    public static final RowIdValidator ROW_RULE_20 = new RowIdValidator(20);
    public static final RowIdValidator ROW_RULE_21 = new RowIdValidator(21);
    public static final RowIdValidator ROW_RULE_23 = new RowIdValidator(23);
    public static final RowIdValidator ROW_RULE_25 = new RowIdValidator(25);
    public static final RowIdValidator ROW_RULE_26 = new RowIdValidator(26);
    public static final RowIdValidator ROW_RULE_27 = new RowIdValidator(27);
    public static final RowIdValidator ROW_RULE_28 = new RowIdValidator(28);
    /**
     * Set once at construction and never changed, so an instance always answers through the same
     * branch.
     */
    public final int id;

    public RowIdValidator(int id) {
        this.id = id;
    }

    @Override
    public boolean isListValid(List list) {
        // Every id needs at least one element except 16, which needs two. A one-item list passes
        // for id 4 but fails for id 16. An empty list fails for all ids, and a null list throws
        // NullPointerException at size().
        switch (id) {
            case 4:
                return list.size() >= 1;
            case 13:
                return list.size() >= 1;
            case 16:
                return list.size() >= 2;
            case 17:
                return list.size() >= 1;
            case 18:
                return list.size() >= 1;
            case 23:
                return list.size() >= 1;
            default:
                return list.size() >= 1;
        }
    }

    /**
     * Returns the first column of the next row as a Long, or null when there is no next row.
     */
    @Override
    public Object apply(Object o) {
        // Anything that is not a Cursor throws ClassCastException here. Each call moves the cursor
        // forward by one row and leaves it open, so the caller owns it and must close it. Calling
        // again reads the following row.
        Cursor cursor = (Cursor) o;
        return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
    }

    @Override
    public boolean isValueValid(Object o) {
        // Each branch casts to the type it expects, so a value of another type throws
        // ClassCastException. Null throws NullPointerException once a branch unboxes it or calls
        // length(). Only id 1 accepts anything, null included. Ids without a branch, such as 0, 4
        // or 13, use the default non-negative integer rule.
        switch (id) {
            case 1:
                return true;
            case 2:
                {
                    // Only emptiness is checked, so a single space counts as valid.
                    String value = (String) o;
                    return value.length() >= 1;
                }
            case 3:
                // Strictly positive, unlike the other integer rules: 0 fails here but passes for
                // id 5.
                return ((Integer) o).intValue() > 0;
            case 5:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 6:
                {
                    String value = (String) o;
                    return value.length() >= 1;
                }
            case 7:
                {
                    // Closed unit range: 0.0 and 1.0 pass, 1.5 and -0.1 fail. NaN fails because
                    // every comparison with it is false.
                    double value = (Double) o;
                    return value >= 0.0 && value <= 1.0;
                }
            case 8:
                {
                    String value = (String) o;
                    return value.length() >= 1;
                }
            case 9:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 10:
                {
                    String value = (String) o;
                    return value.length() >= 1;
                }
            case 11:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 12:
                {
                    String value = (String) o;
                    return value.length() >= 1;
                }
            case 14:
                {
                    double value = (Double) o;
                    // Strict lower bound: 0.0 fails while 0.001 passes.
                    return value > 0.0;
                }
            case 15:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 19:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 20:
                {
                    double value = (Double) o;
                    return value >= 0.0 && value <= 1.0;
                }
            case 21:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 22:
                {
                    double value = (Double) o;
                    return value >= 0.0 && value <= 1.0;
                }
            case 24:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 25:
                {
                    String value = (String) o;
                    return value.length() >= 1;
                }
            default:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
        }
    }

    @Override
    public cf a(Bundle bundle) {
        // Ignores id: every instance passes the bundle on unchanged and returns whatever ob.b
        // gives back.
        return ob.b(bundle);
    }
}
