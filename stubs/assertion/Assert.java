// Stand-in for the assertion helper bundled with the view library (not served): JUnit's Assert shape.
package assertion;

public final class Assert {
    private Assert() {
    }

    /** Fails with the expected and the actual value in the message. */
    public static void failNotEquals(String message, Object expected, Object actual) {
        String prefix = message == null ? "" : message + " ";
        throw new AssertionError(prefix + "expected:<" + expected + "> but was:<" + actual + ">");
    }
}
