// Stand-in for DivKit's ValueValidator, not served by any registry here.
package parsing;

public interface ValueValidator {
    boolean isValueValid(Object value);
}
