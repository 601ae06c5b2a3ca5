// Stand-in for DivKit's DivPoint (a tooltip's x and y offset), not served by any registry here.
package model;

public class DivOffset {
    public final DivDimension x;
    public final DivDimension y;

    public DivOffset(DivDimension x, DivDimension y) {
        this.x = x;
        this.y = y;
    }
}
