/*
 * Converts between packed sRGB colours and CAM16 appearance values (hue, chroma, lightness J),
 * plus the uniform-space coordinates J*, a* and b*. fromInt runs the forward model: it linearises
 * the channels, moves to XYZ and then to cone responses, scales those by the viewing conditions'
 * rgbD, compresses them, and forms opponent and achromatic signals. fromJch builds the same object
 * directly from J, C and h, and toInt runs the model backwards to an int colour. fromInt and
 * fromJch always use ViewingConditions.DEFAULT, while toInt uses the conditions it is given, so a
 * round trip uses matching conditions only when DEFAULT is passed back.
 */
package app.color;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public class Cam16 {
    public final float chroma;
    public final float hue;
    public final float lightness;
    /**
     * aStar and bStar are the cartesian form of a log-compressed colourfulness at the hue angle,
     * so a grey with zero colourfulness gives 0 for both.
     */
    public final float aStar;
    public final float bStar;
    /**
     * Derived from lightness as 1.7J/(1+0.007J); for J = 50 that is 85/1.35 ≈ 62.96.
     */
    public final float jStar;


    public static Cam16 fromInt(int argb) {
        ViewingConditions env = ViewingConditions.DEFAULT;
        // Only the red, green and blue channels are read, so the alpha of argb never affects the
        // result.
        float red = CamUtils.linearized(Color.red(argb));
        float green = CamUtils.linearized(Color.green(argb));
        float blue = CamUtils.linearized(Color.blue(argb));
        float[][] toXyz = CamUtils.SRGB_TO_XYZ;
        float x = toXyz[0][0]*red + toXyz[0][1]*green + toXyz[0][2]*blue;
        float y = toXyz[1][0]*red + toXyz[1][1]*green + toXyz[1][2]*blue;
        float z = toXyz[2][0]*red + toXyz[2][1]*green + toXyz[2][2]*blue;
        float[] xyz = {x, y, z};

        float[][] coneMat = CamUtils.XYZ_TO_CAM16RGB;
        float rC = coneMat[0][0]*xyz[0] + coneMat[0][1]*xyz[1] + coneMat[0][2]*xyz[2];
        float gC = coneMat[1][0]*xyz[0] + coneMat[1][1]*xyz[1] + coneMat[1][2]*xyz[2];
        float bC = coneMat[2][0]*xyz[0] + coneMat[2][1]*xyz[1] + coneMat[2][2]*xyz[2];

        float rD = env.rgbD[0]*rC;
        float gD = env.rgbD[1]*gC;
        float bD = env.rgbD[2]*bC;

        // The power is taken of the magnitude and the sign is restored on the next lines, because
        // a fractional power of a negative number would give NaN.
        float rDa = (float)Math.pow(Math.abs(rD)*env.fl/100.0, 0.42);
        float gDa = (float)Math.pow(Math.abs(gD)*env.fl/100.0, 0.42);
        float bDa = (float)Math.pow(Math.abs(bD)*env.fl/100.0, 0.42);

        float rA = Math.signum(rD)*400.0F*rDa/(rDa+27.13F);
        float gA = Math.signum(gD)*400.0F*gDa/(gDa+27.13F);
        float bA = Math.signum(bD)*400.0F*bDa/(bDa+27.13F);

        float a = (float)(11.0*rA + (-12.0)*gA + bA)/11.0F;
        float bFac = (float)(rA + gA - 2.0*bA)/9.0F;
        float u = (20.0F*rA + 20.0F*gA + 21.0F*bA)/20.0F;
        float p2 = (40.0F*rA + 20.0F*gA + 1.0F*bA)/20.0F;

        float atanAngle = (float)Math.atan2(bFac, a)*180.0F/3.1415927F;
        // atan2 returns −180..180 degrees, so negative angles are lifted into 0..360; for example,
        // −90 becomes 270.
        float hY = atanAngle < 0.0F ? atanAngle + 360.0F : (atanAngle >= 360.0F ? atanAngle -360.0F : atanAngle);
        float hr = hY*3.1415927F/180.0F;

        // J rises with the achromatic signal p2 relative to the white's aw; when p2 equals aw/nbb
        // the base is 1, so J is exactly 100.
        float j = 100.0F * (float)Math.pow(p2*env.nbb/env.aw, (double)(env.c * env.z));

        float q = (env.aw + 4.0F) * (4.0F / env.c * (float)Math.sqrt((double)(j/100.0F))) * env.flRoot;

        // The factor (cos(h + 2 rad) + 3.8)/4 is the same one toInt rebuilds from the stored hue.
        // Adding 360 to hues below 20.14 changes nothing beyond rounding, because the cosine
        // repeats every 360 degrees. At h = 0 the factor is about (−0.416 + 3.8)/4 ≈ 0.846.
        float c = (float)(Math.cos((double)((double)hY < 20.14 ? 360.0F + hY : hY) * 3.141592653589793 / (double)180.0F + (double)2.0F) + 3.8) * 0.25F * 3846.1538F * env.nc * env.ncb * (float)Math.sqrt((double)(a * a + bFac * bFac)) / (u + 0.305F);
        float chromaP1 = (float)Math.pow((double)c, 0.9) * (float)Math.pow(1.64 - Math.pow(0.29, (double)env.n), 0.73);
        // Chroma scales the hue-dependent term by the square root of J/100, so at J = 0 the chroma
        // is 0 whatever the hue.
        float ch = chromaP1 * (float)Math.sqrt(j / 100.0);
        float m = ch * env.flRoot;
        float s = 50.0F * (float)Math.sqrt(chromaP1 * env.c / (env.aw + (4.0F)));
        float v = 43.85965F * (float)Math.log(0.0228F * m + 1.0F);
        float astar = (v * (float)Math.cos(hr));
        float bstar = (v * (float)Math.sin(hr));
        // The arguments go in as hue, chroma, J, then q, m, s and the three UCS values; only hue,
        // chroma, J, J*, a* and b* are kept in fields.
        return new Cam16(hY, ch, j, q, m, s, 1.7F * j / (1.0F + 0.007F * j), astar, bstar);
    }

    /**
     * Unlike fromInt, the hue is taken as given and is not wrapped into 0..360.
     */
    public static Cam16 fromJch(float j, float c, float h) {
        ViewingConditions env = ViewingConditions.DEFAULT;
        float q = 4.0F / env.c * (float)Math.sqrt(j / 100.0) * (env.aw + 4.0F);
        float m = c * env.flRoot;
        float a = 50.0F * (float)Math.sqrt(c / (float)Math.sqrt(j / 100.0) * env.c / (env.aw + 4.0F));
        float v = 43.85965F * (float)Math.log(0.0228 * (double)m + 1.0);
        float hr = (h * 3.1415927F / 180.0F);
        float astar = v * (float)Math.cos(hr);
        float bstar = v * (float)Math.sin(hr);
        return new Cam16(h, c, j, q * env.flRoot, m, a, 1.7F * j / (1.0F + 0.007F * j), astar, bstar);
    }

    public int toInt(ViewingConditions env) {
        float alpha;
        if ((double)this.chroma != 0.0 && (double)this.lightness != 0.0) {
            // Recovers the hue term from chroma by undoing the square-root-of-J factor: chroma 30
            // at J 25 gives 30/0.5 = 60. A zero chroma or lightness gives 0 instead, which avoids
            // dividing by sqrt(0) and leads to a grey.
            alpha = this.chroma / (float)Math.sqrt((double)this.lightness / 100.0);
        } else {
            alpha = 0.0F;
        }

        // Raising to 1.111… undoes the 0.9 power and the viewing-condition factor that fromInt
        // applies to chroma.
        alpha = (float)Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, (double)env.n), 0.73), 1.1111111111111112);
        float radians = (this.hue * 3.1415927F / 180.0F);
        float eHue = (float)(Math.cos(radians + 2.0) + 3.8) * 0.25F;
        // Inverts fromInt's lightness formula to get the achromatic response back; p2 below then
        // undoes the nbb scaling.
        float ac = env.aw * (float)Math.pow((double)this.lightness / 100.0, 1.0 / env.c / env.z);
        float p1 = eHue * 3846.1538F * env.nc * env.ncb;
        float p2 = ac / env.nbb;
        float sinValue = (float)Math.sin((double)radians);
        float cosValue = (float)Math.cos((double)radians);
        // Solves for the size of the opponent pair (a, b) along the hue direction; with alpha 0,
        // gamma is 0 and both components vanish.
        float gamma = 23.0F * (p2 + 0.305F) * alpha / (23.0F * p1 + 11.0F * alpha * cosValue + 108.0F * alpha * sinValue);
        float a = gamma * cosValue;
        float b = gamma * sinValue;

        // These three rows recover the compressed cone signals from the achromatic signal p2 and
        // the opponent pair a, b.
        float r_a = (460.0F * p2 + 451.0F * a + 288.0F * b) / 1403.0F;
        float g_a = (460.0F * p2 - 891.0F * a - 261.0F * b) / 1403.0F;
        float b_a = (460.0F * p2 - 220.0F * a - 6300.0F * b) / 1403.0F;

        // inverse gammas and scale
        float r_signed = Math.signum(r_a) * (100.0F / env.fl) * (float)Math.pow((float)Math.max(0.0, (double)Math.abs(r_a) * 27.13 / (400.0 - (double)Math.abs(r_a))), 2.380952380952381);
        // For each channel, Math.max clamps the ratio to 0 when the compressed value exceeds 400,
        // where the denominator turns negative. The outer power undoes the 0.42 power used in
        // fromInt.
        float g_signed = Math.signum(g_a) * (100.0F / env.fl) * (float)Math.pow((float)Math.max(0.0, (double)Math.abs(g_a) * 27.13 / (400.0 - (double)Math.abs(g_a))), 2.380952380952381);
        float b_signed = Math.signum(b_a) * (100.0F / env.fl) * (float)Math.pow((float)Math.max(0.0, (double)Math.abs(b_a) * 27.13 / (400.0 - (double)Math.abs(b_a))), 2.380952380952381);

        // cone fundamentals
        float r_c = r_signed / env.rgbD[0];
        // Dividing by rgbD reverses the per-channel adaptation scaling applied in fromInt.
        float g_c = g_signed / env.rgbD[1];
        float b_c = b_signed / env.rgbD[2];

        float[][] fromCone = CamUtils.CAM16RGB_TO_XYZ;
        float x_cam = r_c * fromCone[0][0] + g_c * fromCone[0][1] + b_c * fromCone[0][2];
        float y_cam = r_c * fromCone[1][0] + g_c * fromCone[1][1] + b_c * fromCone[1][2];
        float z_cam = r_c * fromCone[2][0] + g_c * fromCone[2][1] + b_c * fromCone[2][2];

        // Passes the XYZ triple to the AndroidX conversion, which turns it back into a packed sRGB
        // int.
        return ColorUtils.XYZToColor(x_cam, y_cam, z_cam);
    }

    public Cam16(float hue, float chroma, float j, float q, float m, float s, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = j;
        this.jStar = jstar;
        this.aStar = astar;
        this.bStar = bstar;
    }

}
