// Stand-in for DivKit's JSON validators holder, not served by any registry here.
package validation;

import parsing.ValueValidator;

public final class Validators {
    /** Accepts every value. */
    public static final ValueValidator DEFAULT = value -> true;

    private Validators() {
    }
}
