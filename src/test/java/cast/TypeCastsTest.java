/*
 * Pins the contract of castToFunction. A value that is a Kotlin function of the requested arity
 * comes back as the same object, and null passes through. Anything else, including a function of
 * another arity, throws ClassCastException with a message naming the value's class and the
 * FunctionN interface for the requested arity.
 */
package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.junit.Test;

public class TypeCastsTest {

    @Test
    public void passesFunctionsOfTheRightArity() {
        Function1<Object, Object> identity = value -> value;
        // A bare Lambda subclass declaring arity 2, which must be accepted when 2 is requested.
        Object twoArgs = new Lambda<Object>(2) { };
        assertSame(identity, TypeCasts.castToFunction(identity, 1));
        assertSame(twoArgs, TypeCasts.castToFunction(twoArgs, 2));
        assertNull(TypeCasts.castToFunction(null, 3));
    }

    @Test
    public void throwsForAnyOtherValue() {
        Object twoArgs = new Lambda<Object>(2) { };
        // An arity mismatch throws even though the value is a function. The message ends in
        // Function1 because 1 was requested. With 0 it ends in Function0, as below.
        ClassCastException e = assertThrows(ClassCastException.class, () -> TypeCasts.castToFunction(twoArgs, 1));
        assertEquals(twoArgs.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function1", e.getMessage());
        e = assertThrows(ClassCastException.class, () -> TypeCasts.castToFunction("text", 0));
        assertEquals("java.lang.String cannot be cast to kotlin.jvm.functions.Function0", e.getMessage());
    }
}
