// Stand-in for the not-served UI library's Decorator (a value its modules supply).
package adapter;

public class Decorator {
}
