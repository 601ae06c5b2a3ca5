// Stand-in for the not-served UI library's LayoutStore, built from its providers.
package cursor;

public class LayoutStore extends core.Built {
}
