// Stand-in for the not-served UI library's Ads, built from its providers.
package controller;

public class Ads extends core.Built {
}
