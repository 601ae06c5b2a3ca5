// Stand-in for the not-served UI library's Toolbar, built from its providers.
package controller;

public class Toolbar extends core.Built {
}
