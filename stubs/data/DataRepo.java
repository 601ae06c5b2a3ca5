// Stand-in for the not-served UI library's DataRepo, built from its providers.
package data;

public class DataRepo extends core.Built {
}
