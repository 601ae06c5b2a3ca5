// Stand-in for DivKit's unchecked parsing exception.
package rules;

public class RuleException extends RuntimeException {
}
