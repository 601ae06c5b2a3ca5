// Stand-in for DivKit's DivTooltip model, not served by any registry here.
package model;

import expressions.Expression;

/**
 * Lacks DivKit's div, duration and animation fields.
 */
public class DivTooltip {
    public final String id;
    public final Expression<Position> position;
    public final DivOffset offset;

    public DivTooltip(String id, Expression<Position> position, DivOffset offset) {
        this.id = id;
        this.position = position;
        this.offset = offset;
    }

    public enum Position {
        LEFT, TOP_LEFT, TOP, TOP_RIGHT, RIGHT, BOTTOM_RIGHT, BOTTOM, BOTTOM_LEFT
    }
}
