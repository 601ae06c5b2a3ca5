// Stand-in for the not-served UI library's Step, built from its providers.
package controller;

public class Step extends core.Built {
}
