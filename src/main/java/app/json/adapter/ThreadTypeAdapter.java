/*
 * Reads one thread object from JSON into a report Thread, passing FrameListTypeAdapter.VARIANT_0
 * to JsonTransform.parseArray for its frames array. It also offers list and value checks selected
 * by an integer code. parse does not consult code, while hasItems and isValid switch on it. The
 * static VARIANT_n constants are shared instances, one per code, with no mutable state. Value
 * checks cover non-empty strings, non-negative integers, positive doubles, doubles in the closed
 * range 0 to 1, and one code that accepts anything.
 */
package app.json.adapter;

import android.util.JsonReader;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.ImmutableList;

import validation.ListValidator;
import validation.ValueValidator;

/**
 * Implementing the parser and both validator interfaces on one type lets a single constant be
 * passed wherever any of them is needed.
 */
public final class ThreadTypeAdapter
    implements JsonTransform.Parser,
        ListValidator,
        ValueValidator
{

    // Selects which of the bundled parsers or validators this instance acts as.
    public final int code;

    /**
     * Any int is stored. Code 0, which no switch lists, gets the default size rule and the default
     * String check.
     */
    public ThreadTypeAdapter(
        int code
    ) {
        this.code = code;
    }

    /**
     * VARIANT_1 is the only code whose isValid accepts every argument, null included.
     */
    public static final ThreadTypeAdapter VARIANT_0 = new ThreadTypeAdapter( 0 );
    public static final ThreadTypeAdapter VARIANT_1 = new ThreadTypeAdapter( 1 );
    public static final ThreadTypeAdapter VARIANT_3 = new ThreadTypeAdapter( 3 );
    public static final ThreadTypeAdapter VARIANT_4 = new ThreadTypeAdapter( 4 );
    public static final ThreadTypeAdapter VARIANT_5 = new ThreadTypeAdapter( 5 );
    public static final ThreadTypeAdapter VARIANT_6 = new ThreadTypeAdapter( 6 );
    public static final ThreadTypeAdapter VARIANT_7 = new ThreadTypeAdapter( 7 );
    public static final ThreadTypeAdapter VARIANT_8 = new ThreadTypeAdapter( 8 );
    public static final ThreadTypeAdapter VARIANT_9 = new ThreadTypeAdapter( 9 );
    public static final ThreadTypeAdapter VARIANT_10 = new ThreadTypeAdapter( 10 );
    public static final ThreadTypeAdapter VARIANT_11 = new ThreadTypeAdapter( 11 );
    public static final ThreadTypeAdapter VARIANT_12 = new ThreadTypeAdapter( 12 );
    public static final ThreadTypeAdapter VARIANT_13 = new ThreadTypeAdapter( 13 );
    public static final ThreadTypeAdapter VARIANT_14 = new ThreadTypeAdapter( 14 );
    public static final ThreadTypeAdapter VARIANT_15 = new ThreadTypeAdapter( 15 );
    public static final ThreadTypeAdapter VARIANT_16 = new ThreadTypeAdapter( 16 );
    public static final ThreadTypeAdapter VARIANT_17 = new ThreadTypeAdapter( 17 );
    public static final ThreadTypeAdapter VARIANT_19 = new ThreadTypeAdapter( 19 );
    public static final ThreadTypeAdapter VARIANT_20 = new ThreadTypeAdapter( 20 );
    public static final ThreadTypeAdapter VARIANT_21 = new ThreadTypeAdapter( 21 );
    public static final ThreadTypeAdapter VARIANT_22 = new ThreadTypeAdapter( 22 );
    public static final ThreadTypeAdapter VARIANT_23 = new ThreadTypeAdapter( 23 );
    public static final ThreadTypeAdapter VARIANT_24 = new ThreadTypeAdapter( 24 );
    public static final ThreadTypeAdapter VARIANT_25 = new ThreadTypeAdapter( 25 );
    public static final ThreadTypeAdapter VARIANT_26 = new ThreadTypeAdapter( 26 );
    public static final ThreadTypeAdapter VARIANT_27 = new ThreadTypeAdapter( 27 );

    /**
     * Reads one JSON object into a report Thread. Keys are "name" (string), "importance" (int) and
     * "frames" (array); other keys are skipped. A repeated key overwrites the earlier value. All
     * absent properties are reported together in one IllegalStateException.
     */
    @Override
    public Object parse(
        JsonReader jsonReader
    )
        throws IOException
    {
        // The reader must be positioned on an object start, and endObject below leaves it just
        // past this thread object.
        jsonReader.beginObject();

        // Null means not yet seen. Importance is a boxed Integer so that an absent key differs
        // from a real value of 0.
        String name = null;
        Integer importance = null;
        ImmutableList frames = null;

        while( jsonReader.hasNext() ) {
            String key = jsonReader.nextName();

            // The String switch compares keys by equals, so matching is case-sensitive: "Name"
            // would be skipped as unknown.
            switch( key ) {
                case "frames":
                    // The whole array is consumed here, with VARIANT_0 as element parser. An
                    // exception while reading any frame propagates out of this parse.
                    frames = JsonTransform.parseArray( jsonReader, FrameListTypeAdapter.VARIANT_0 );
                    break;
                case "name":
                    // nextString returns numbers in string form and throws IllegalStateException
                    // for a null or other non-string token, so a bad name fails here.
                    name = jsonReader.nextString();
                    Objects.requireNonNull( name, "Null name" );
                    break;
                case "importance":
                    // nextInt throws, for example NumberFormatException for a fractional number.
                    // No range check is applied, so negative importance is accepted here.
                    importance = jsonReader.nextInt();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }

        jsonReader.endObject();

        // Absent keys are appended in the order name, importance, frames. An object holding only
        // frames yields "Missing required properties: name importance".
        String missing;
        if( name == null ) {
            missing = " name";
        }
        else {
            missing = "";
        }
        if( importance == null ) {
            missing = missing + " importance";
        }
        if( frames == null ) {
            missing = missing + " frames";
        }
        if( !missing.isEmpty() ) {
            throw new IllegalStateException( "Missing required properties:" + missing );
        }

        // Reached only with all three values set, so none of the setters receives null.
        return CrashlyticsReport.Session.Event.Application.Execution.Thread.builder().setName( name ).setImportance( importance ).setFrames( frames ).build();
    }

    @Override
    public boolean hasItems(
        List list
    )
    {
        // Every branch, default included, returns true exactly when the list has at least one
        // element. An empty list gives false for every code, and null throws at size().
        switch( code ) {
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
            case 9: {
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
            case 22: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 23: {
                if( list.size() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 24: {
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
        // Apart from code 1, each branch casts and then unboxes or dereferences, so null or a
        // wrongly typed argument throws instead of returning false.
        switch( code ) {
            // Code 1 returns true for any argument, null or of any type, without casting it.
            case 1: {
                if ( true ) return true;
                else return false;
            }
            // String codes 2, 8, 20, 25 and default need at least one character, so "" fails.
            case 2: {
                String s = ( String ) object;

                if( s.length() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            // Integer codes 3, 4, 7, 10, 17 and 26 allow zero and positives: 0 passes and -1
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
            case 4: {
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
            case 8: {
                String s = ( String ) object;

                if( s.length() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 10: {
                Integer i = ( Integer ) object;

                if( i < 0 ) {
                    return false;
                }
                else {
                    return true;
                }
            }
            // Codes 13, 15, 18, 19 and 21 accept a Double in the closed range 0 to 1. Both 0.0 and
            // 1.0 pass, while 1.01 and -0.1 fail, and NaN fails both comparisons.
            case 13: {
                Double d = ( Double ) object;

                if( d >= 0.0 && d <= 1.0 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            // Codes 14 and 16 want a strictly positive Double with no upper bound: 0.0 fails,
            // while 1e-9 and 2.5 pass.
            case 14: {
                Double d = ( Double ) object;

                if( d > 0.0 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 15: {
                Double d = ( Double ) object;

                if( d >= 0.0 && d <= 1.0 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 16: {
                Double d = ( Double ) object;

                if( d > 0.0 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 17: {
                Integer i = ( Integer ) object;

                if( i < 0 ) {
                    return false;
                }
                else {
                    return true;
                }
            }
            case 18: {
                Double d = ( Double ) object;

                if( d >= 0.0 && d <= 1.0 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 19: {
                Double d = ( Double ) object;

                if( d >= 0.0 && d <= 1.0 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 20: {
                String s = ( String ) object;

                if( s.length() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 21: {
                Double d = ( Double ) object;

                if( d >= 0.0 && d <= 1.0 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 26: {
                Integer i = ( Integer ) object;

                if( i < 0 ) {
                    return false;
                }
                else {
                    return true;
                }
            }
            // Code 25 is grouped with default and shares its non-empty String rule.
            case 25:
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
