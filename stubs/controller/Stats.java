// Stand-in for the not-served UI library's Stats, built from its providers.
package controller;

public class Stats extends core.Built {
}
