// Stand-in for the not-served UI library's FragmentScheduler, built from its providers.
package view;

public class FragmentScheduler extends core.Built {
}
