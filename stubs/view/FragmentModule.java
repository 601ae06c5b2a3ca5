// Stand-in for the not-served UI library's FragmentModule (a module).
package view;

public class FragmentModule {
}
