// Stand-in for DivKit's JSON helpers (JsonParserKt), not served by any registry here.
package json;

import org.json.JSONObject;

public final class JsonValues {
    private JsonValues() {
    }

    /** The value under key, or null when it is absent or JSON null. */
    public static Object optValue(JSONObject json, String key) {
        Object value = json.opt(key);
        return value == JSONObject.NULL ? null : value;
    }
}
