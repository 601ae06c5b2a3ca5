// Stand-in for DivKit's parsing exceptions (ParsingExceptionKt), not served by any registry here.
package errors;

import org.json.JSONObject;

public final class ParsingExceptions {
    private ParsingExceptions() {
    }

    public static ParsingException missingValue(JSONObject json, String key) {
        return new ParsingException("Value for key '" + key + "' is missing", json);
    }

    public static ParsingException invalidValue(JSONObject json, String key, Object value) {
        return new ParsingException("Value '" + value + "' for key '" + key + "' is not valid", json);
    }

    public static final class ParsingException extends RuntimeException {
        public final JSONObject source;

        public ParsingException(String message, JSONObject source) {
            super(message);
            this.source = source;
        }
    }
}
