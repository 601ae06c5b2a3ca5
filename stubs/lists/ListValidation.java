// Stand-in for DivKit's list validator (ListValidator.isValid(List)), under the name the rule sets use.
package lists;

import java.util.List;

public final class ListValidation {
    public interface ListPredicate {
        boolean isValid(List value);
    }
}
