// Stand-in for DivKit's ExpressionResolver, not served by any registry here.
package expressions;

public interface ExpressionResolver {
}
