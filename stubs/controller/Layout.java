// Stand-in for the not-served UI library's Layout, built from its providers.
package controller;

public class Layout extends core.Built {
}
