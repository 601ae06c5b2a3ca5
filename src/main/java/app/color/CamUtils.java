/*
 * Static helpers and constants shared by the colour code: the D65 white and the conversion
 * matrices used to build viewing conditions, and two curves that turn sRGB channel values and L*
 * lightness into linear luminance on a 0 to 100 scale.
 */
package app.color;

/**
 * The sRGB linearisation and the matrices of the CAM16 model that Cam16 reads (androidx.core keeps
 * them package-private in its own CamUtils).
 */
final class CamUtils {
    // sRGB primaries, D65 white, to XYZ
    static final float[][] SRGB_TO_XYZ = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}
    };

    static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    static final float[][] CAM16RGB_TO_XYZ = {
            {1.86206786f, -1.01125463f, 0.14918677f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.01584150f, -0.03412294f, 1.04996444f}
    };

    static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};

    private CamUtils() {
    }

    /** An 8-bit sRGB channel as linear light, 0 to 100. */
    static float linearized(int rgbComponent) {
        float normalized = rgbComponent / 255.0f;
        // Below this point the sRGB curve is a straight line; for example 10 gives 10 / 255 ≈
        // 0.0392, under the threshold, so 0.0392 / 12.92 * 100 ≈ 0.30.
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }

    /** Relative luminance Y, 0 to 100, of a CIE L* lightness. */
    static float yFromLStar(float lstar) {
        // The two branches meet at L* 8, where both give about 0.886; L* 50 gives (66 / 116)^3 *
        // 100 ≈ 18.4.
        if (lstar > 8.0f) {
            return (float) Math.pow((lstar + 16.0) / 116.0, 3) * 100.0f;
        }
        return lstar / (24389.0f / 27.0f) * 100.0f;
    }
}
