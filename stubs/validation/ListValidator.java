// Stand-in for DivKit's list validator (ListValidator.isValid(List)), under the name the JSON adapters use.
package validation;

import java.util.List;

public interface ListValidator {
    boolean hasItems(List list);
}
