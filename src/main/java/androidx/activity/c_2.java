package androidx.activity;

/**
 * Compiler-made outline: a StringBuilder started with the given text.
 */
public final class c_2 {
    private c_2() {
    }

    public static StringBuilder b(String start) {
        return new StringBuilder(start);
    }
}
