// Stand-in for the not-served UI library's CursorView, built from its providers.
package cursor;

public class CursorView extends core.Built {
}
