// Stand-in for the not-served UI library's Resources (a value its modules supply).
package modules;

public class Resources {
}
