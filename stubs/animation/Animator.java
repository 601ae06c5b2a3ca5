// Stand-in for the not-served UI library's Animator, built from its providers.
package animation;

public class Animator extends core.Built {
}
