// Stand-in for the not-served UI library's Overlay, built from its providers.
package controller;

public class Overlay extends core.Built {
}
