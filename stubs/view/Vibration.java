// Stand-in for the not-served UI library's Vibration, built from its providers.
package view;

public class Vibration extends core.Built {
}
