// Stand-in for DivKit's value validator (com.yandex.div.internal.parser.ValueValidator).
package parsing;

public interface ValueValidator {
    boolean isValueValid(Object value);
}
