package numeric;

/**
 * The hue sector of an RGB to HSL conversion: (first - second) / delta + sector offset.
 */
public final class HueMath {
    public static float offsetRatio(float first, float second, float delta, float sectorOffset) {
        return (first - second) / delta + sectorOffset;
    }
}
