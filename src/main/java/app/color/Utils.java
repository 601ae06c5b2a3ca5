/*
 * Three small static helpers: a linear remap, a three-part append to a StringBuilder, and a Base64
 * decode.
 */
package app.color;

import android.util.Base64;

import com.yandex.mobile.ads.impl.m90;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class Utils {
    public static float mapLinear(float x, float offset, float scale, float base) {
        // For example, x = 5, offset 1, scale 2 and base 10 give (5 − 1)/2 + 10 = 12; a scale of 0
        // yields an infinite or NaN float rather than an exception.
        return (x - offset) / scale + base;
    }

    public static void appendWithSeparator(StringBuilder builder, String first, char separator, String second) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
    }

    public static byte[] decodeBase64(m90 receiver, String input, int flags, String argumentName) {
        // receiver is only checked for null, which throws NullPointerException; it plays no other
        // part in decoding.
        Objects.requireNonNull(receiver);
        byte[] decoded = Base64.decode(input, flags);
        Intrinsics.checkNotNullExpressionValue(decoded, argumentName);
        return decoded;
    }
}
