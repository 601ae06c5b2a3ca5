// Stand-in for the not-served UI library's FragmentClient, built from its providers.
package view;

public class FragmentClient extends core.Built {
}
