// Stand-in for the not-served UI library's Rating, built from its providers.
package controller;

public class Rating extends core.Built {
}
