// Stand-in for the not-served UI library's Button, built from its providers.
package theme;

public class Button extends core.Built {
}
