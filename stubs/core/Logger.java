// Stand-in for the not-served UI library's Logger, built from its providers.
package core;

public class Logger extends core.Built {
}
