// Stand-in for the not-served UI library's Config (a value its modules supply).
package network;

public class Config {
}
