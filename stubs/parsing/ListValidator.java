// Stand-in for DivKit's list validator (com.yandex.div.internal.parser.ListValidator).
package parsing;

import java.util.List;

public interface ListValidator {
    boolean isListValid(List list);
}
