package util;

public final class StringUtils {
    private StringUtils() { }

    public static String concat(String a, String b) {
        return a + b;
    }
}
