// Stand-in for the not-served UI library's Listener, built from its providers.
package view;

public class Listener extends core.Built {
}
