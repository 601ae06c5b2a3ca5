// Stand-in for the not-served UI library's Score, built from its providers.
package controller;

public class Score extends core.Built {
}
