/*
 * Parses crash-report JSON through adapters that build Crashlytics model objects: a thread with
 * its frames, a file entry, and a key/value attribute. Unknown keys are skipped with whatever they
 * contain, and a missing-field error names every missing required property in a fixed order. The
 * file also checks list validators that require at least one item and value validators that bound
 * strings and numbers; some VARIANT_0 objects serve as parser, list validator and value validator
 * at once.
 */
package app.json.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.validation.KeyValueRules;
import validation.ListValidator;
import validation.ValueValidator;

@RunWith(RobolectricTestRunner.class)
public class JsonAdaptersTest {

    private static JsonReader json(String text) {
        // Single quotes become double quotes so the tests can write JSON inside Java strings
        // without escapes; an apostrophe inside a value would be converted too.
        return new JsonReader(new StringReader(text.replace('\'', '"')));
    }

    @Test
    public void threadIsParsedWithItsFramesSkippingUnknownKeys() throws IOException {
        // The leading 'extra' object with a nested array, and the frame's 'x' array, must be
        // skipped whole. The second frame has no file, so file is optional.
        CrashlyticsReport.Session.Event.Application.Execution.Thread thread =
                (CrashlyticsReport.Session.Event.Application.Execution.Thread) ThreadTypeAdapter.VARIANT_0.parse(json(
                        "{'extra':{'a':[1,2]},'name':'main','importance':4,'frames':["
                                + "{'pc':16,'symbol':'run','file':'A.java','offset':2,'importance':1,'x':[]},"
                                + "{'pc':32,'symbol':'loop','offset':0,'importance':0}]}"));
        assertEquals("main", thread.getName());
        assertEquals(4, thread.getImportance());
        assertEquals(2, thread.getFrames().size());
        CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame frame = thread.getFrames().get(0);
        // pc and offset come back as long values and importance as an int.
        assertEquals(16L, frame.getPc());
        assertEquals("run", frame.getSymbol());
        assertEquals("A.java", frame.getFile());
        assertEquals(2L, frame.getOffset());
        assertEquals(1, frame.getImportance());
        assertEquals("loop", thread.getFrames().get(1).getSymbol());
    }

    @Test
    public void fileEntryAndKeyValueAreParsed() throws IOException {
        // The leading 'skip' object is passed over, and the contents string is stored as the bytes
        // compared below.
        CrashlyticsReport.FilesPayload.File file = (CrashlyticsReport.FilesPayload.File)
                FileEntryTypeAdapter.VARIANT_3.parse(json("{'skip':{'x':1},'filename':'log','contents':'aGk='}"));
        assertEquals("log", file.getFilename());
        assertArrayEquals("hi".getBytes(), file.getContents());

        CrashlyticsReport.CustomAttribute attribute = (CrashlyticsReport.CustomAttribute)
                KeyValueRules.rule0.parse(json("{'value':'v','other':null,'key':'k'}"));
        assertEquals("k", attribute.getKey());
        assertEquals("v", attribute.getValue());
    }

    @Test
    public void everyMissingPropertyIsNamed() {
        // Each missing name follows a space and comes in the adapter's fixed order whatever the
        // input holds. Names that are present drop out, so giving importance leaves " name
        // frames".
        assertMissing(ThreadTypeAdapter.VARIANT_0, "{'x':1}", " name importance frames");
        assertMissing(ThreadTypeAdapter.VARIANT_0, "{'importance':1}", " name frames");
        assertMissing(FileEntryTypeAdapter.VARIANT_0, "{}", " filename contents");
        assertMissing(FileEntryTypeAdapter.VARIANT_0, "{'filename':'f'}", " contents");
        assertMissing(KeyValueRules.rule0, "{'value':'v'}", " key");
        assertMissing(KeyValueRules.rule0, "{}", " key value");
    }

    private static void assertMissing(JsonTransform.Parser parser, String text, String names) {
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> parser.parse(json(text)));
        assertEquals("Missing required properties:" + names, e.getMessage());
    }

    @Test
    public void listRulesNeedAnItem() {
        // Each validator here rejects an empty list and accepts a one-item list.
        for (ListValidator v : new ListValidator[] {ThreadTypeAdapter.VARIANT_5, ThreadTypeAdapter.VARIANT_0,
                FileEntryTypeAdapter.VARIANT_8, FileEntryTypeAdapter.VARIANT_0, FrameListTypeAdapter.VARIANT_2,
                FrameListTypeAdapter.VARIANT_0}) {
            assertFalse(v.hasItems(Collections.emptyList()));
            assertTrue(v.hasItems(Collections.singletonList(1)));
        }
    }

    @Test
    public void valueRules() {
        // VARIANT_1 accepts null, so an absent optional value passes.
        assertTrue(ThreadTypeAdapter.VARIANT_1.isValid(null));
        assertRule(ThreadTypeAdapter.VARIANT_0, "a", "");
        assertRule(ThreadTypeAdapter.VARIANT_3, 0, -1);
        // 1.0 passes and 1.0001 fails, so 1 is an inclusive upper bound. NaN fails because every
        // comparison with it is false.
        assertRule(ThreadTypeAdapter.VARIANT_13, 1.0, 1.0001);
        assertRule(ThreadTypeAdapter.VARIANT_13, 0.0, Double.NaN);
        // 1e-9 passes and 0.0 fails, so the value must be strictly positive.
        assertRule(ThreadTypeAdapter.VARIANT_14, 1e-9, 0.0);
        assertRule(FileEntryTypeAdapter.VARIANT_1, "a", "");
        assertRule(FileEntryTypeAdapter.VARIANT_2, 0, -1);
        assertRule(FileEntryTypeAdapter.VARIANT_15, 0.5, 0.0);
        assertRule(FrameListTypeAdapter.VARIANT_0, "a", "");
        assertRule(FrameListTypeAdapter.VARIANT_7, 0, -1);
        assertRule(FrameListTypeAdapter.VARIANT_26, 1, 0);
        // VARIANT_7 casts its input, so a String raises ClassCastException instead of returning
        // false.
        assertThrows(ClassCastException.class, () -> FrameListTypeAdapter.VARIANT_7.isValid("1"));
    }

    private static void assertRule(ValueValidator v, Object passes, Object fails) {
        assertTrue(v.isValid(passes));
        assertFalse(v.isValid(fails));
    }
}
