// Stand-in for DivKit's DivDimension (a value and its size unit), not served by any registry here.
package model;

import expressions.Expression;

public class DivDimension {
    public final Expression<Unit> unit;
    public final Expression<Double> value;

    public DivDimension(Expression<Unit> unit, Expression<Double> value) {
        this.unit = unit;
        this.value = value;
    }

    public enum Unit {
        DP, SP, PX
    }
}
