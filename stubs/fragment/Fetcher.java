// Stand-in for the not-served UI library's Fetcher, built from its providers.
package fragment;

public class Fetcher extends core.Built {
}
