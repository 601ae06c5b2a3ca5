// Stand-in for the not-served UI library's Screen, built from its providers.
package screen;

public class Screen extends core.Built {
}
