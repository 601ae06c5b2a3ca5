// Stand-in for the not-served UI library's Adapter, built from its providers.
package adapter;

public class Adapter extends core.Built {
}
