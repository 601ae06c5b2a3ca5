// Stand-in for the not-served UI library's DataModule (a module).
package modules;

public class DataModule {
}
