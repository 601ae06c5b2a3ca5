// Stand-in for the not-served UI library's Polling, built from its providers.
package view;

public class Polling extends core.Built {
}
