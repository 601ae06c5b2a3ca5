/*
 * Checked exception whose message constructor rejects null or empty text through
 * Preconditions.checkNotEmpty; the deprecated constructor leaves the message unset.
 */
package app.validation;

import com.google.android.gms.common.internal.Preconditions;

public class ValidationException extends Exception {

    /*
     * Default constructor
     * */
    @Deprecated
    public ValidationException() { }

    public ValidationException(String message) {
        super(message);
        Preconditions.checkNotEmpty(message, "Detail message must not be empty");
    }
}
