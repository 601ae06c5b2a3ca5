// Stand-in for the not-served UI library's NetworkFactory (a value its modules supply).
package modules;

public class NetworkFactory {
}
