// Stand-in for the not-served UI library's Theme, built from its providers.
package theme;

public class Theme extends core.Built {
}
