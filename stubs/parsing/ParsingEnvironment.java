// Stand-in for DivKit's ParsingEnvironment, not served by any registry here.
package parsing;

public interface ParsingEnvironment {
}
