// Stand-in for the not-served UI library's Reward, built from its providers.
package controller;

public class Reward extends core.Built {
}
