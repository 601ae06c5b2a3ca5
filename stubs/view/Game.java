// Stand-in for the not-served UI library's Game, built from its providers.
package view;

public class Game extends core.Built {
}
