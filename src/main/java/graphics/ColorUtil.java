package graphics;

/**
 * The channel rounding of an HSL to RGB conversion: (chroma part + offset) scaled and rounded.
 */
public final class ColorUtil {
    public static int roundScaled(float part, float offset, float scale) {
        return Math.round((part + offset) * scale);
    }
}
