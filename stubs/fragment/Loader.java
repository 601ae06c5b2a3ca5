// Stand-in for the not-served UI library's Loader, built from its providers.
package fragment;

public class Loader extends core.Built {
}
