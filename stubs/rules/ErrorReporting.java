// Stand-in for DivKit's parsing error logger (logError), under the name the rule sets use.
package rules;

public final class ErrorReporting {
    public interface ErrorHandler {
        void onError(RuleException e);
    }
}
