// Stand-in for the not-served UI library's TrackerFactory, built from its providers.
package drawer;

public class TrackerFactory extends core.Built {
}
