/*
 * Bundles several small behaviours behind one integer code: a JSON parser that builds a report
 * file entry, list and value checks whose rule depends on the code, and two overrides that only
 * forward to other classes. The code field is set once in the constructor. The static VARIANT_n
 * constants are shared instances, one per code value, so callers pick a behaviour by choosing a
 * constant rather than creating objects. parse ignores code, while hasItems and isValid switch on
 * it. Instances hold no mutable state after construction.
 */
package app.json.adapter;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.yandex.mobile.ads.impl.cf;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.vm;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import validation.ListValidator;
import validation.ValueValidator;

/**
 * One type carries five interfaces, so a single constant can be handed to whichever caller needs a
 * parser, a validator or one of the two forwarding overrides.
 */
public final class FileEntryTypeAdapter
        implements JsonTransform.Parser,
        ListValidator,
        ValueValidator,
        cf.a_2,
        vm.a_2.a_3
{

    // Selects which of the bundled parsers or validators this instance acts as.
    public final int code;

    /**
     * Any int is accepted. A code that a switch does not list falls to that switch's default
     * branch. For example, code 3 gets the size rule in hasItems and the non-empty String rule in
     * isValid.
     */
    public FileEntryTypeAdapter(
            int code
    ) {
        this.code = code;
    }

    /**
     * The same code selects behaviour in both hasItems and isValid. For example, VARIANT_15
     * requires a Double above zero in isValid yet judges lists by the common size rule.
     */
    public static final FileEntryTypeAdapter VARIANT_0 = new FileEntryTypeAdapter( 0 );
    public static final FileEntryTypeAdapter VARIANT_1 = new FileEntryTypeAdapter( 1 );
    public static final FileEntryTypeAdapter VARIANT_2 = new FileEntryTypeAdapter( 2 );
    public static final FileEntryTypeAdapter VARIANT_3 = new FileEntryTypeAdapter( 3 );
    public static final FileEntryTypeAdapter VARIANT_4 = new FileEntryTypeAdapter( 4 );
    public static final FileEntryTypeAdapter VARIANT_5 = new FileEntryTypeAdapter( 5 );
    public static final FileEntryTypeAdapter VARIANT_6 = new FileEntryTypeAdapter( 6 );
    public static final FileEntryTypeAdapter VARIANT_8 = new FileEntryTypeAdapter( 8 );
    public static final FileEntryTypeAdapter VARIANT_9 = new FileEntryTypeAdapter( 9 );
    public static final FileEntryTypeAdapter VARIANT_10 = new FileEntryTypeAdapter( 10 );
    public static final FileEntryTypeAdapter VARIANT_11 = new FileEntryTypeAdapter( 11 );
    public static final FileEntryTypeAdapter VARIANT_12 = new FileEntryTypeAdapter( 12 );
    public static final FileEntryTypeAdapter VARIANT_13 = new FileEntryTypeAdapter( 13 );
    public static final FileEntryTypeAdapter VARIANT_14 = new FileEntryTypeAdapter( 14 );
    public static final FileEntryTypeAdapter VARIANT_15 = new FileEntryTypeAdapter( 15 );
    public static final FileEntryTypeAdapter VARIANT_16 = new FileEntryTypeAdapter( 16 );
    public static final FileEntryTypeAdapter VARIANT_17 = new FileEntryTypeAdapter( 17 );
    public static final FileEntryTypeAdapter VARIANT_18 = new FileEntryTypeAdapter( 18 );
    public static final FileEntryTypeAdapter VARIANT_19 = new FileEntryTypeAdapter( 19 );
    public static final FileEntryTypeAdapter VARIANT_20 = new FileEntryTypeAdapter( 20 );
    public static final FileEntryTypeAdapter VARIANT_21 = new FileEntryTypeAdapter( 21 );
    public static final FileEntryTypeAdapter VARIANT_22 = new FileEntryTypeAdapter( 22 );
    public static final FileEntryTypeAdapter VARIANT_23 = new FileEntryTypeAdapter( 23 );
    public static final FileEntryTypeAdapter VARIANT_24 = new FileEntryTypeAdapter( 24 );
    public static final FileEntryTypeAdapter VARIANT_25 = new FileEntryTypeAdapter( 25 );
    public static final FileEntryTypeAdapter VARIANT_26 = new FileEntryTypeAdapter( 26 );
    public static final FileEntryTypeAdapter VARIANT_27 = new FileEntryTypeAdapter( 27 );
    public static final FileEntryTypeAdapter VARIANT_28 = new FileEntryTypeAdapter( 28 );

    /**
     * Reads one JSON object into a report File with a string "filename" and a Base64 "contents".
     * Other keys are skipped, and a repeated key overwrites the earlier value.
     */
    @Override
    public Object parse(
        JsonReader jsonReader
    )
            throws IOException
    {
        // The reader must sit on an object start, because beginObject throws otherwise. The
        // matching endObject below leaves the reader just past this object for the caller.
        jsonReader.beginObject();

        // Both start as null so the checks after the loop can tell an absent key from a present
        // one.
        String filename = null;
        byte[] contents = null;

        while( jsonReader.hasNext() ) {
            String key = jsonReader.nextName();

            // The nested ifs form a three-way dispatch: filename, contents, or anything else.
            // skipValue consumes the whole value, nested objects and arrays included, so unknown
            // keys do not break the loop.
            if( !key.equals( "filename" ) ) {
                if( !key.equals( "contents" ) ) {
                    jsonReader.skipValue();
                    continue;
                }
                // Base64.NO_WRAP affects only encoding. Decoding uses the standard alphabet, and malformed
                // input throws IllegalArgumentException. An empty string decodes to an empty array,
                // which counts as present.
                contents = Base64.decode( jsonReader.nextString(), Base64.NO_WRAP );
                Objects.requireNonNull( contents, "Null contents" );
                continue;
            }
            // nextString returns a number token in string form and throws IllegalStateException
            // for other non-string tokens such as null, so a bad filename fails here.
            filename = jsonReader.nextString();
            Objects.requireNonNull( filename, "Null filename" );
        }

        jsonReader.endObject();

        // Builds a space-prefixed list of the absent names so that one exception reports every
        // gap. With neither key, the message is "Missing required properties: filename contents".
        // With only contents absent, it ends in " contents".
        String missing;
        if( filename == null ) {
            missing = " filename";
        }
        else {
            missing = "";
        }
        if( contents == null ) {
            missing = missing + " contents";
        }
        if( !missing.isEmpty() ) {
            throw new IllegalStateException( "Missing required properties:" + missing );
        }

        // Reached only when both values are non-null. The file is returned as Object to fit the
        // Parser signature.
        return CrashlyticsReport.FilesPayload.File.builder().setFilename( filename ).setContents( contents ).build();
    }

    @Override
    public boolean hasItems(
        List list
    )
    {
        // Every branch, default included, returns true exactly when the list has at least one
        // element, so the result is the same for any code. An empty list gives false, a
        // one-element list gives true, and a null list throws NullPointerException at size().
        switch( code ) {
            case 8: {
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
            case 21: {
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
            default:
            {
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
        // Each branch casts to the type its code expects. A wrongly typed argument throws
        // ClassCastException, and null throws NullPointerException at length() or on unboxing,
        // instead of returning false.
        switch( code ) {
            // String codes 1, 7, 14, 19 and default accept any non-empty string: "" is rejected
            // and "a" passes.
            case 1: {
                String s = ( String ) object;

                if( s.length() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            // Integer codes 2, 6, 9, 16 and 18 accept zero and positives: -1 fails, 0 passes.
            case 2: {
                Integer i = ( Integer ) object;

                if( i < 0 ) {
                    return false;
                }
                else {
                    return true;
                }
            }
            case 6: {
                Integer i = ( Integer ) object;

                if( i < 0 ) {
                    return false;
                }
                else {
                    return true;
                }
            }
            case 7: {
                String s = ( String ) object;

                if( s.length() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 9: {
                Integer i = ( Integer ) object;

                if( i < 0 ) {
                    return false;
                }
                else {
                    return true;
                }
            }
            case 14: {
                String s = ( String ) object;

                if( s.length() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            // Code 15 alone wants a strictly positive Double: 0.0 fails and 0.5 passes. NaN makes
            // the comparison false and is rejected.
            case 15: {
                Double d = ( Double ) object;

                if( d > 0.0 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            case 16: {
                Integer i = ( Integer ) object;

                if( i < 0 ) {
                    return false;
                }
                else {
                    return true;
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
                String s = ( String ) object;

                if( s.length() >= 1 ) {
                    return true;
                }
                else {
                    return false;
                }
            }
            // Every code not listed, such as 0 or 3, is checked as a String.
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

    /**
     * Hands the bundle unchanged to kn.d_2.c and returns its result. The code field plays no part.
     */
    @Override
    public cf a(
        Bundle bundle
    )
    {
        return kn.d_2.c( bundle );
    }

    /**
     * Returns whatever vm.a() gives. A ClassNotFoundException or NoSuchMethodException from that
     * call propagates to the caller unchanged.
     */
    @Override
    public Constructor a()
            throws ClassNotFoundException, NoSuchMethodException
    {
        return vm.a();
    }

}
