// Stand-in for the not-served UI library's Cache, built from its providers.
package network;

public class Cache extends core.Built {
}
