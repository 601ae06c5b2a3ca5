/*
 * Gathers list-size checks, value checks, a database query and a bundle hook behind one int id,
 * with a shared constant for most ids. The query runs once per call and builds one
 * TransportContext per distinct joined row. It closes its cursor whether or not building succeeds.
 * The list check gives the same answer for every id, the value checks pick a rule by id, and the
 * query and bundle hook ignore id. The only field is the final id, so instances hold no changing
 * state and calls need no order.
 */
package app.validation2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import com.yandex.mobile.ads.impl.cf;
import com.yandex.mobile.ads.impl.wo0;

import java.util.ArrayList;
import java.util.List;

import parsing.ListValidator;
import parsing.ValueValidator;

import sqlite.EventStoreFunction;

/**
 * List validators, value validators, the transport context query and a bundle factory, chosen by {@link #id}.
 */
public final class TransportContextLoader implements ListValidator, EventStoreFunction, ValueValidator, cf.a_2 {
    /**
     * Ids 8, 14, 19 and 22 have value branches but no constant here, so they can only come from
     * the public constructor.
     */
    public static final TransportContextLoader TRANSPORT_RULE_0 = new TransportContextLoader(0);
    public static final TransportContextLoader TRANSPORT_RULE_1 = new TransportContextLoader(1);
    public static final TransportContextLoader TRANSPORT_RULE_2 = new TransportContextLoader(2);
    public static final TransportContextLoader TRANSPORT_RULE_3 = new TransportContextLoader(3);
    public static final TransportContextLoader TRANSPORT_RULE_4 = new TransportContextLoader(4);
    public static final TransportContextLoader TRANSPORT_RULE_5 = new TransportContextLoader(5);
    public static final TransportContextLoader TRANSPORT_RULE_6 = new TransportContextLoader(6);
    public static final TransportContextLoader TRANSPORT_RULE_7 = new TransportContextLoader(7);
    public static final TransportContextLoader TRANSPORT_RULE_9 = new TransportContextLoader(9);
    public static final TransportContextLoader TRANSPORT_RULE_10 = new TransportContextLoader(10);
    public static final TransportContextLoader TRANSPORT_RULE_11 = new TransportContextLoader(11);
    public static final TransportContextLoader TRANSPORT_RULE_12 = new TransportContextLoader(12);
    public static final TransportContextLoader TRANSPORT_RULE_13 = new TransportContextLoader(13);
    public static final TransportContextLoader TRANSPORT_RULE_15 = new TransportContextLoader(15);
    public static final TransportContextLoader TRANSPORT_RULE_16 = new TransportContextLoader(16);
    public static final TransportContextLoader TRANSPORT_RULE_17 = new TransportContextLoader(17);
    public static final TransportContextLoader TRANSPORT_RULE_18 = new TransportContextLoader(18);
    public static final TransportContextLoader TRANSPORT_RULE_20 = new TransportContextLoader(20);
    public static final TransportContextLoader TRANSPORT_RULE_21 = new TransportContextLoader(21);
    public static final TransportContextLoader TRANSPORT_RULE_23 = new TransportContextLoader(23);
    public static final TransportContextLoader TRANSPORT_RULE_24 = new TransportContextLoader(24);
    public static final TransportContextLoader TRANSPORT_RULE_25 = new TransportContextLoader(25);
    public static final TransportContextLoader TRANSPORT_RULE_26 = new TransportContextLoader(26);
    public static final TransportContextLoader TRANSPORT_RULE_27 = new TransportContextLoader(27);
    public final int id;

    public TransportContextLoader(int id) {
        this.id = id;
    }

    @Override
    public boolean isListValid(List list) {
        // Every branch, default included, requires at least one element, so the result depends
        // only on the list. An empty list gives false for every id, and a null list throws
        // NullPointerException.
        switch (id) {
            case 2:
                return list.size() >= 1;
            case 5:
                return list.size() >= 1;
            case 9:
                return list.size() >= 1;
            case 10:
                return list.size() >= 1;
            case 11:
                return list.size() >= 1;
            case 12:
                return list.size() >= 1;
            case 13:
                return list.size() >= 1;
            case 15:
                return list.size() >= 1;
            case 16:
                return list.size() >= 1;
            case 21:
                return list.size() >= 1;
            case 24:
                return list.size() >= 1;
            default:
                return list.size() >= 1;
        }
    }

    /**
     * Loads every transport context that has at least one stored event.
     */
    @Override
    public Object apply(Object o) {
        // Anything other than a SQLiteDatabase throws ClassCastException here.
        SQLiteDatabase database = (SQLiteDatabase) o;
        // The join keeps only contexts that some event row points to, and DISTINCT collapses a
        // context with many events into one row. Because t._id is in the select list, two contexts
        // with equal name, priority and extras but different ids still give two rows. There is no
        // ORDER BY, so list order is whatever SQLite returns. The query has no placeholders, which
        // is why the argument array is empty.
        Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]);
        // Declared outside the try so it can be returned after finally has closed the cursor. A
        // query with no matching rows yields an empty list, not null.
        ArrayList list;
        try {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                TransportContext.Builder builder = TransportContext.builder();
                // Columns are read by position, 1 to 3, matching the select list. Reordering the
                // SELECT means changing these indexes too.
                builder.setBackendName(cursor.getString(1));
                // The stored int is turned back into a priority through PriorityMapping, so the
                // column must hold values that mapping knows.
                builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                // A NULL column comes back as null and skips decoding, so a context stored without
                // extras gets null extras.
                String encodedExtras = cursor.getString(3);
                // Malformed text throws IllegalArgumentException, and the finally block still closes the
                // cursor in that case.
                byte[] extras = encodedExtras == null ? null : Base64.decode(encodedExtras, Base64.DEFAULT);
                builder.setExtras(extras);
                list.add(builder.build());
            }
        } finally {
            // Runs both on normal exit and when building a context throws, so the cursor is closed
            // on every path once the query has returned.
            cursor.close();
        }
        return list;
    }

    @Override
    public boolean isValueValid(Object o) {
        // A value of the wrong type throws ClassCastException, and null throws
        // NullPointerException. Integer branches accept zero and up, and string branches reject
        // only the empty string. Id 17 takes doubles from 0.0 to 1.0 inclusive. Ids without a
        // branch, such as 0, 2 or 5, fall to the integer rule.
        switch (id) {
            case 1:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 3:
                {
                    int value = (Integer) o;
                    return value >= 0;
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
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 14:
                {
                    String value = (String) o;
                    return value.length() >= 1;
                }
            case 17:
                {
                    // For example, 0.5 passes and 1.01 fails. NaN fails because both comparisons
                    // are false.
                    double value = (Double) o;
                    return value >= 0.0 && value <= 1.0;
                }
            case 18:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 19:
                {
                    String value = (String) o;
                    return value.length() >= 1;
                }
            case 20:
                {
                    String value = (String) o;
                    return value.length() >= 1;
                }
            case 22:
                {
                    int value = (Integer) o;
                    return value >= 0;
                }
            case 23:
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
    public cf a(Bundle bundle) {
        // Ignores id: each instance hands the bundle straight to wo0.e_2.b and returns its result.
        return wo0.e_2.b(bundle);
    }
}
