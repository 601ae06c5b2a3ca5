// Stand-in for the not-served UI library's MenuItem, built from its providers.
package controller;

public class MenuItem extends core.Built {
}
