/*
 * Holds a cell's text and kind unchanged; equality is by identity, as equals is not overridden.
 */
package model;

/**
 * One cell of the table: the text it shows and its kind. The red-black table's cells are "gor_b"
 * (black) and "gor_r" (red); number and letter cells are "number" and "letter".
 */
public final class GridItem {
    public final String text;
    public final String value;

    public GridItem(String text, String value) {
        this.text = text;
        this.value = value;
    }
}
