// Stand-in for the not-served UI library's State (a value its modules supply).
package modules;

public class State {
}
