// Stand-in for the not-served UI library's FragmentContext, built from its providers.
package content;

public class FragmentContext extends core.Built {
}
