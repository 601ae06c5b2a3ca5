// Stand-in for the not-served UI library's Tracker, built from its providers.
package controller;

public class Tracker extends core.Built {
}
