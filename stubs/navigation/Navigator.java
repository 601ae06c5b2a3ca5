// Stand-in for the not-served UI library's Navigator (a value its modules supply).
package navigation;

public class Navigator {
}
