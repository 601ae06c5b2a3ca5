// Stand-in for the not-served UI library's Drawer, built from its providers.
package drawer;

public class Drawer extends core.Built {
}
