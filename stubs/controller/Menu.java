// Stand-in for the not-served UI library's Menu, built from its providers.
package controller;

public class Menu extends core.Built {
}
