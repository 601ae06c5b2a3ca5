// Stand-in for the not-served UI library's Settings (a value its modules supply).
package core;

public class Settings {
}
