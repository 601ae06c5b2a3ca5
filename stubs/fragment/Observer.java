// Stand-in for the not-served UI library's Observer, built from its providers.
package fragment;

public class Observer extends core.Built {
}
