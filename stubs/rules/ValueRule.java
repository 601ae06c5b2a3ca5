// Stand-in for DivKit's value validator (ValueValidator.isValid(T)), under the name the rule sets use.
package rules;

public interface ValueRule {
    boolean accepts(Object value);
}
