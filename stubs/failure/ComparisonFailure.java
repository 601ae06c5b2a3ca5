// Stand-in for the assertion helper bundled with the view library (not served): JUnit's ComparisonFailure shape.
package failure;

public class ComparisonFailure extends AssertionError {
    public ComparisonFailure(String message, String expected, String actual) {
        // Unlike JUnit, nothing is compacted or bracketed.
        super((message == null ? "" : message + " ") + "expected:<" + expected + "> but was:<" + actual + ">");
    }
}
