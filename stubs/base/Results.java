// Stand-in for Kotlin's Result.exceptionOrNull accessor, whose JVM name Java cannot call.
package base;

import kotlin.ResultKt;

public final class Results {
    private Results() {
    }

    /** The exception of a failed result, or null for a successful one. */
    public static Throwable exceptionOf(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            return null;
        } catch (Throwable exception) {
            return exception;
        }
    }
}
