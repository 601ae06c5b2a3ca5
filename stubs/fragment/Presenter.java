// Stand-in for the not-served UI library's Presenter, built from its providers.
package fragment;

public class Presenter extends core.Built {
}
