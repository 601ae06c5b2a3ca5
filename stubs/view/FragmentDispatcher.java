// Stand-in for the not-served UI library's FragmentDispatcher, built from its providers.
package view;

public class FragmentDispatcher extends core.Built {
}
