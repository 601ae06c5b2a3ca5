// Stand-in for the not-served UI library's Repository, built from its providers.
package events;

public class Repository extends core.Built {
}
