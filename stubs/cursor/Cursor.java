// Stand-in for the not-served UI library's Cursor, built from its providers.
package cursor;

public class Cursor extends core.Built {
}
