// Stand-in for the not-served UI library's Dialog, built from its providers.
package controller;

public class Dialog extends core.Built {
}
