package app.validation;

import util.Checks;

public class ValidationException extends Exception {

    /*
     * Default constructor
     * */
    @Deprecated
    public ValidationException() { }

    /**
     * Only this constructor checks its message. The no-argument one does not.
     */
    public ValidationException(String message) {
        super(message);
        Checks.checkArgument(message, "Detail message must not be empty");
    }
}
