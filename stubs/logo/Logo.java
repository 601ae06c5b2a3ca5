// Stand-in for the not-served UI library's Logo, built from its providers.
package logo;

public class Logo extends core.Built {
}
