// Stand-in for the not-served UI library's CursorStore, built from its providers.
package store;

public class CursorStore extends core.Built {
}
