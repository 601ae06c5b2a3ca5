// Stand-in for the not-served UI library's Router, built from its providers.
package view;

public class Router extends core.Built {
}
