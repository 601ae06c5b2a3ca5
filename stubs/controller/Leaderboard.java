// Stand-in for the not-served UI library's Leaderboard, built from its providers.
package controller;

public class Leaderboard extends core.Built {
}
