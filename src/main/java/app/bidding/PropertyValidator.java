/*
 * Holds a family of small checks chosen by an integer ordinal, so one class can act as a value
 * validator, a list validator and a function. isValueValid and isListValid each branch on the
 * ordinal. Value checks require a non-empty string, a non-negative or positive Integer, a positive
 * Double or a Double in [0, 1]. List checks require at least one element, or at least two for
 * ordinal 17. apply ignores the ordinal and returns a database's path, and the static constants
 * are shared instances, each fixed to one ordinal.
 */
package app.bidding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.arch.core.util.Function;

import parsing.ListValidator;
import parsing.ValueValidator;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PropertyValidator implements Function, ValueValidator, ListValidator {

    /**
     * Set once at construction, this picks the branch in both validation methods, and any ordinal
     * without its own case goes to that switch's default branch.
     */
    public final int ordinal;

    public PropertyValidator(int ordinal) {
        this.ordinal = ordinal;
    }

    @Override
    public boolean isValueValid(Object obj) {
        // Ordinals with no case here, such as 0, 2 or 22, reach the default branch and are treated
        // as strings, so passing a non-String to them throws ClassCastException.
        switch (this.ordinal) {
            case 1: {
                String s = (String) obj;
                // A null string makes this call throw instead of returning false.
                Intrinsics.checkNotNullParameter(s, "it");
                if (s.length() < 1) {
                    return false;
                }
                return true;
            }
            case 3:
                // Unboxing a null Integer throws NullPointerException. Zero passes, so 0 is valid
                // and -1 is not.
                return (Integer) obj >= 0;
            case 5: {
                String s = (String) obj;
                Intrinsics.checkNotNullParameter(s, "it");
                if (s.length() < 1) {
                    return false;
                }
                return true;
            }
            case 6:
                return (Integer) obj >= 0;
            case 9:
                return (Integer) obj >= 0;
            case 13:
                // The check is strictly positive: 0.0 is rejected and 0.5 is accepted.
                return (Double) obj > 0.0d;
            case 14: {
                double value = (Double) obj;
                // Both bounds are inclusive, so 0.0 and 1.0 pass. NaN fails both comparisons and
                // is rejected.
                if (!(value >= 0.0d) || !(value <= 1.0d)) {
                    return false;
                }
                return true;
            }
            case 15:
                // Unlike the non-negative cases, zero is rejected here: 0 fails and 1 passes.
                if ((Integer) obj <= 0) {
                    return false;
                }
                return true;
            case 18: {
                String s = (String) obj;
                Intrinsics.checkNotNullParameter(s, "it");
                if (s.length() < 1) {
                    return false;
                }
                return true;
            }
            case 19:
                return (Integer) obj >= 0;
            case 23: {
                String s = (String) obj;
                Intrinsics.checkNotNullParameter(s, "it");
                if (s.length() < 1) {
                    return false;
                }
                return true;
            }
            case 24:
                return (Integer) obj >= 0;
            case 25:
                return (Integer) obj >= 0;
            case 26:
                return (Integer) obj >= 0;
            default: {
                String s = (String) obj;
                Intrinsics.checkNotNullParameter(s, "it");
                if (s.length() < 1) {
                    return false;
                }
                return true;
            }
        }
    }
    @Override
    public boolean isListValid(List list) {
        // Every branch checks only the size, never the elements. Ordinals with no case, such as 0
        // or 22, use the default one-element minimum.
        switch (this.ordinal) {
            case 2:
                Intrinsics.checkNotNullParameter(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            case 4:
                Intrinsics.checkNotNullParameter(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            case 7:
                Intrinsics.checkNotNullParameter(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            case 8:
                Intrinsics.checkNotNullParameter(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;


            case 10:
                Intrinsics.checkNotNullParameter(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;

            case 11:
                Intrinsics.checkNotNullParameter(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;

            case 12:
                Intrinsics.checkNotNullParameter(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            case 16:
                Intrinsics.checkNotNullParameter(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            case 17:
                Intrinsics.checkNotNullParameter(list, "it");
                // Ordinal 17 is the only list check that needs two elements: a one-element list
                // fails and [a, b] passes.
                if (list.size() < 2) {
                    return false;
                }
                return true;
            case 20:
                Intrinsics.checkNotNullParameter(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            case 21:
                Intrinsics.checkNotNullParameter(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            default:
                Intrinsics.checkNotNullParameter(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
        }
    }
    @Override
    public Object apply(Object holder) {
        // holder must implement SupportSQLiteDatabase, or the cast throws ClassCastException.
        SupportSQLiteDatabase database = (SupportSQLiteDatabase) holder;
        // apply never reads the ordinal, so every instance returns the same path for the same
        // database.
        return database.getPath();
    }

    /**
     * The ordinal, not the constant's name, decides which checks isValueValid and isListValid run.
     * Ordinal 0 has no case in either switch, so both methods take their default branch for it.
     */
    public static final PropertyValidator nonEmptyListA = new PropertyValidator(0);
    public static final PropertyValidator nonEmptyStringA = new PropertyValidator(1);
    public static final PropertyValidator nonEmptyListB = new PropertyValidator(2);
    public static final PropertyValidator nonNegativeIntA = new PropertyValidator(3);
    public static final PropertyValidator nonEmptyListC = new PropertyValidator(4);
    public static final PropertyValidator nonEmptyStringF = new PropertyValidator(5);
    public static final PropertyValidator nonNegativeIntC = new PropertyValidator(6);
    public static final PropertyValidator nonEmptyListE = new PropertyValidator(7);
    public static final PropertyValidator nonEmptyListF = new PropertyValidator(8);
    public static final PropertyValidator nonNegativeIntE = new PropertyValidator(9);
    public static final PropertyValidator nonEmptyListG = new PropertyValidator(10);
    public static final PropertyValidator nonEmptyListD = new PropertyValidator(11);
    public static final PropertyValidator nonEmptyListH = new PropertyValidator(12);
    /**
     * Ordinal 13 has no constant here, so its positive-Double check is reached only through new
     * PropertyValidator(13).
     */
    public static final PropertyValidator unitIntervalDouble = new PropertyValidator(14);
    public static final PropertyValidator positiveIntA = new PropertyValidator(15);
    public static final PropertyValidator nonEmptyListI = new PropertyValidator(16);
    public static final PropertyValidator minTwoItemsList = new PropertyValidator(17);
    public static final PropertyValidator nonEmptyStringG = new PropertyValidator(18);
    public static final PropertyValidator nonNegativeIntI = new PropertyValidator(19);
    public static final PropertyValidator nonEmptyListJ = new PropertyValidator(20);
    public static final PropertyValidator nonEmptyListK = new PropertyValidator(21);
    /**
     * Ordinals 22 and 27 have no case in either switch, so isValueValid accepts any non-empty
     * string for them and isListValid accepts any non-empty list.
     */
    public static final PropertyValidator nonEmptyStringOrListA = new PropertyValidator(22);
    public static final PropertyValidator nonEmptyStringE = new PropertyValidator(23);
    public static final PropertyValidator nonNegativeIntL = new PropertyValidator(24);
    public static final PropertyValidator nonNegativeIntM = new PropertyValidator(25);
    public static final PropertyValidator nonNegativeIntN = new PropertyValidator(26);
    public static final PropertyValidator nonEmptyStringOrListB = new PropertyValidator(27);
}
