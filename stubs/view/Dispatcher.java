// Stand-in for the not-served UI library's Dispatcher, built from its providers.
package view;

public class Dispatcher extends core.Built {
}
