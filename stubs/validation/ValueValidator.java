// Stand-in for DivKit's value validator (ValueValidator.isValid(T)), under the name the JSON adapters use.
package validation;

public interface ValueValidator {
    boolean isValid(Object value);
}
