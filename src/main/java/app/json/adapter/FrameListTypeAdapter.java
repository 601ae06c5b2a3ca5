/*
 * Pairs a JSON parser that hands the reader straight to JsonTransform.parseFrame with list and
 * value checks selected by an integer code. parse ignores code, so the reader position it leaves
 * and any exception it throws are exactly those of parseFrame. hasItems and isValid switch on
 * code, and the static VARIANT_n constants give one shared instance per code. ThreadTypeAdapter
 * passes VARIANT_0 to JsonTransform.parseArray when reading a thread's frames array.
 */
package app.json.adapter;

import android.util.JsonReader;

import java.io.IOException;
import java.util.List;

import validation.ListValidator;
import validation.ValueValidator;

/**
 * Three interfaces on one type let the same constant serve as an array element parser and as a
 * validator.
 */
public final class FrameListTypeAdapter
    implements JsonTransform.Parser,
        ListValidator,
        ValueValidator
{

    // Selects which of the bundled parsers or validators this instance acts as.
    public final int code;

    /**
     * Codes without a case fall to each switch's default. Code 0, for instance, counts a non-empty
     * list as valid and expects a non-empty String in isValid.
     */
    public FrameListTypeAdapter(
        int code
    ) {
        this.code = code;
    }

    /**
     * VARIANT_0 is the instance passed as element parser for frame arrays. Since parse ignores
     * code, any variant would parse identically.
     */
    public static final FrameListTypeAdapter VARIANT_0 = new FrameListTypeAdapter( 0 );
    public static final FrameListTypeAdapter VARIANT_2 = new FrameListTypeAdapter( 2 );
    public static final FrameListTypeAdapter VARIANT_4 = new FrameListTypeAdapter( 4 );
    public static final FrameListTypeAdapter VARIANT_5 = new FrameListTypeAdapter( 5 );
    public static final FrameListTypeAdapter VARIANT_6 = new FrameListTypeAdapter( 6 );
    public static final FrameListTypeAdapter VARIANT_7 = new FrameListTypeAdapter( 7 );
    public static final FrameListTypeAdapter VARIANT_8 = new FrameListTypeAdapter( 8 );
    public static final FrameListTypeAdapter VARIANT_9 = new FrameListTypeAdapter( 9 );
    public static final FrameListTypeAdapter VARIANT_10 = new FrameListTypeAdapter( 10 );
    public static final FrameListTypeAdapter VARIANT_11 = new FrameListTypeAdapter( 11 );
    public static final FrameListTypeAdapter VARIANT_12 = new FrameListTypeAdapter( 12 );
    public static final FrameListTypeAdapter VARIANT_13 = new FrameListTypeAdapter( 13 );
    public static final FrameListTypeAdapter VARIANT_14 = new FrameListTypeAdapter( 14 );
    public static final FrameListTypeAdapter VARIANT_15 = new FrameListTypeAdapter( 15 );
    public static final FrameListTypeAdapter VARIANT_16 = new FrameListTypeAdapter( 16 );
    public static final FrameListTypeAdapter VARIANT_17 = new FrameListTypeAdapter( 17 );
    public static final FrameListTypeAdapter VARIANT_19 = new FrameListTypeAdapter( 19 );
    public static final FrameListTypeAdapter VARIANT_20 = new FrameListTypeAdapter( 20 );
    public static final FrameListTypeAdapter VARIANT_21 = new FrameListTypeAdapter( 21 );
    public static final FrameListTypeAdapter VARIANT_23 = new FrameListTypeAdapter( 23 );
    public static final FrameListTypeAdapter VARIANT_25 = new FrameListTypeAdapter( 25 );
    public static final FrameListTypeAdapter VARIANT_26 = new FrameListTypeAdapter( 26 );
    public static final FrameListTypeAdapter VARIANT_27 = new FrameListTypeAdapter( 27 );

    @Override
    public Object parse(
        JsonReader jsonReader
    )
        throws IOException
    {
        // The result comes back as a plain Object, so callers must cast it to whatever parseFrame
        // produces.
        return JsonTransform.parseFrame( jsonReader );
    }

    @Override
    public boolean hasItems(
        List list
    )
    {
        // All branches share one rule: true only when size is at least 1. For example, an empty
        // list gives false and a one-element list gives true, whatever the code. A null list
        // throws NullPointerException at size().
        switch( code ) {
            case 2: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 4: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 5: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 6: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 8: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 9: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 10: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 11: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 12: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 13: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 14: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 16: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 17: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 20: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            default: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
        }
    }

    @Override
    public boolean isValid(
        Object object
    )
    {
        // Each branch casts and then unboxes or dereferences, so a null or wrongly typed argument
        // throws rather than returning false.
        switch( code ) {
            // Integer codes 3, 7, 18, 19, 22, 24 and 25 allow zero and positives: 0 passes and -1
            // fails.
            case 3: {
                Integer i = ( Integer ) object;

                if( i < 0 ) {
                    return false;
                }
                else {
                    return true;
                }
            }
            case 7: {
                Integer i = ( Integer ) object;

                if( i < 0 ) {
                    return false;
                }
                else {
                    return true;
                }
            }
            // String codes 15, 21 and default need at least one character, so "" fails and "x"
            // passes.
            case 15: {
                String s = ( String ) object;

                if( s.length() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 18: {
                Integer i = ( Integer ) object;

                if( i < 0 ) {
                    return false;
                }
                else {
                    return true;
                }
            }
            case 19: {
                Integer i = ( Integer ) object;

                if( i < 0 ) {
                    return false;
                }
                else {
                    return true;
                }
            }
            case 21: {
                String s = ( String ) object;

                if( s.length() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 22: {
                Integer i = ( Integer ) object;

                if( i < 0 ) {
                    return false;
                }
                else {
                    return true;
                }
            }
            case 24: {
                Integer i = ( Integer ) object;

                if( i < 0 ) {
                    return false;
                }
                else {
                    return true;
                }
            }
            case 25: {
                Integer i = ( Integer ) object;

                if( i < 0 ) {
                    return false;
                }
                else {
                    return true;
                }
            }
            // Code 26 differs from the other Integer checks by rejecting zero as well: 0 and -5
            // fail, 1 passes.
            case 26: {
                Integer i = ( Integer ) object;

                if( i <= 0 ) {
                    return false;
                }
                else {
                    return true;
                }
            }
            // Every unlisted code, including 0 and 2, lands here and must receive a String, or the
            // cast throws.
            default:
            {
                String s = ( String ) object;

                if( s.length() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
        }
    }

}
