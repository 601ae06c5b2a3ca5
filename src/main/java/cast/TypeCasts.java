/*
 * Checks that an object is a Kotlin function of a given arity and returns it unchanged; otherwise
 * it throws ClassCastException with a message naming the expected FunctionN interface.
 * castToFunction works out the arity and hands failures to throwCastError.
 */
package cast;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.TypeIntrinsics;

public class TypeCasts {
    /**
     * A FunctionBase reports its own arity; otherwise the first matching Function0 to Function22
     * interface decides it. Any other kotlin.Function counts as −1, so a request for arity −1
     * accepts such objects.
     */
    public static Object castToFunction(Object obj, int arity) {
        boolean ok = false;
        // null passes; otherwise the object must be a function whose arity matches (-1 when unknown)
        if (obj == null || (obj instanceof kotlin.Function && (obj instanceof FunctionBase ? ((FunctionBase)obj).getArity() : obj instanceof kotlin.jvm.functions.Function0 ? 0 : obj instanceof kotlin.jvm.functions.Function1 ? 1 : obj instanceof kotlin.jvm.functions.Function2 ? 2 : obj instanceof kotlin.jvm.functions.Function3 ? 3 : obj instanceof kotlin.jvm.functions.Function4 ? 4 : obj instanceof kotlin.jvm.functions.Function5 ? 5 : obj instanceof kotlin.jvm.functions.Function6 ? 6 : obj instanceof kotlin.jvm.functions.Function7 ? 7 : obj instanceof kotlin.jvm.functions.Function8 ? 8 : obj instanceof kotlin.jvm.functions.Function9 ? 9 : obj instanceof kotlin.jvm.functions.Function10 ? 10 : obj instanceof kotlin.jvm.functions.Function11 ? 11 : obj instanceof kotlin.jvm.functions.Function12 ? 12 : obj instanceof kotlin.jvm.functions.Function13 ? 13 : obj instanceof kotlin.jvm.functions.Function14 ? 14 : obj instanceof kotlin.jvm.functions.Function15 ? 15 : obj instanceof kotlin.jvm.functions.Function16 ? 16 : obj instanceof kotlin.jvm.functions.Function17 ? 17 : obj instanceof kotlin.jvm.functions.Function18 ? 18 : obj instanceof kotlin.jvm.functions.Function19 ? 19 : obj instanceof kotlin.jvm.functions.Function20 ? 20 : obj instanceof kotlin.jvm.functions.Function21 ? 21 : obj instanceof kotlin.jvm.functions.Function22 ? 22 : -1) == arity)) {
            ok = true;
        }

        if (!ok) {
            throwCastError(obj, "kotlin.jvm.functions.Function" + arity);
            // Never reached, because throwCastError always ends by throwing; this line lets the
            // compiler treat the branch as finished.
            throw null;
        }

        return obj;
    }

    public static void throwCastError(Object obj, String typeName) {
        String className = obj == null ? "null" : obj.getClass().getName();
        // For example, a String checked for arity 2 gives "java.lang.String cannot be cast to
        // kotlin.jvm.functions.Function2".
        String message = className + " cannot be cast to " + typeName;
        ClassCastException ex = new ClassCastException(message);
        TypeIntrinsics.throwCce(ex);
        // Reached only if throwCce returns normally, so the method never completes without
        // throwing.
        throw ex;
    }
}
