// Stand-in for DivKit's ParsingErrorLogger, not served by any registry here.
package parsing;

public interface ParsingErrorLogger {
}
