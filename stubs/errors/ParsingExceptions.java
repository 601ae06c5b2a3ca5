// Stand-in for DivKit's parsing exceptions (ParsingExceptionKt), not served by any registry here.
package errors;

import org.json.JSONObject;

public final class ParsingExceptions {
    private ParsingExceptions() {
    }

    /**
     * Ignores json, which DivKit keeps on the exception as its source.
     */
    public static ParsingException missingValue(JSONObject json, String key) {
        return new ParsingException("Value for key '" + key + "' is missing");
    }

    public static ParsingException invalidValue(JSONObject json, String key, Object value) {
        return new ParsingException("Value '" + value + "' for key '" + key + "' is not valid");
    }

    public static final class ParsingException extends RuntimeException {
        public ParsingException(String message) {
            super(message);
        }
    }
}
