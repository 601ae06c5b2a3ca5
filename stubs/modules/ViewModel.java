// Stand-in for the not-served UI library's ViewModel (a value its modules supply).
package modules;

public class ViewModel {
}
