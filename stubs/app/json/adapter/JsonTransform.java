// Stand-in for the private parse helpers of Crashlytics' report JSON transform (CrashlyticsReportJsonTransform).
package app.json.adapter;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JsonTransform {
    private JsonTransform() { }

    public interface Parser {
        Object parse(JsonReader jsonReader) throws IOException;
    }

    public static ImmutableList parseArray(JsonReader jsonReader, Parser parser) throws IOException {
        List<Object> objects = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            objects.add(parser.parse(jsonReader));
        }
        jsonReader.endArray();
        return ImmutableList.from(objects);
    }

    public static CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame parseFrame(JsonReader jsonReader)
            throws IOException {
        CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame.Builder builder =
                CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame.builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "importance":
                    builder.setImportance(jsonReader.nextInt());
                    break;
                case "file":
                    builder.setFile(jsonReader.nextString());
                    break;
                case "offset":
                    builder.setOffset(jsonReader.nextLong());
                    break;
                case "pc":
                    builder.setPc(jsonReader.nextLong());
                    break;
                case "symbol":
                    builder.setSymbol(jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }
}
