// Stand-in for the not-served UI library's Tutorial, built from its providers.
package controller;

public class Tutorial extends core.Built {
}
