// Stand-in for the not-served UI library's Preferences (a value its modules supply).
package modules;

public class Preferences {
}
