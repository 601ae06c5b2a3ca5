// Stand-in for DivKit's Expression (a model value the resolver evaluates), not served by any registry here.
package expressions;

public class Expression<T> {
    public final T value;

    public Expression(T value) {
        this.value = value;
    }

    /** A constant expression evaluates to its value. */
    public T evaluate(ExpressionResolver resolver) {
        // Ignores resolver, unlike DivKit's variable expressions.
        return this.value;
    }
}
