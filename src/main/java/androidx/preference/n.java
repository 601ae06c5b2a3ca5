package androidx.preference;

/**
 * Compiler-made outline: appends a text, a long and a text to the builder.
 */
public final class n {
    private n() {
    }

    public static StringBuilder c(StringBuilder builder, String before, long value, String after) {
        return builder.append(before).append(value).append(after);
    }
}
