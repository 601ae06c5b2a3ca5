// Stand-in for the not-served UI library's DataCache, built from its providers.
package data;

public class DataCache extends core.Built {
}
