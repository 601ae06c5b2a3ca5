/*
 * Loads every stored result from the database as LiveData, caches the full list and exposes only
 * the results that match the current SchulteApp.settings. results is a MediatorLiveData fed by the
 * DAO query, and it filters the cached list again each time it becomes active. updateStats works
 * on whatever list the caller passes in, while saveCsv takes the value last shown. The CSV is
 * written on a separate thread, and the outcome comes back through csvSave by postValue.
 */
package stats;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.database.ResultEntity;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import kotlin.Pair;

import repository.WipeHelper;

import resource.Resource;

import ru.ixsalix.schultetable.SchulteApp;

import settings.AppRepository;

/**
 * The statistics screen's data: the stored results of the current settings, their best and
 * average time, and the CSV export. Scoped to StatsFragment; its pages share it.
 */
public final class StatsViewModel extends AndroidViewModel {
    /**
     * Every stored result, as last read; the shown list is filtered from it.
     */
    private List<ResultEntity> all;

    /**
     * The current settings' results: loading until the first read, an error without a database.
     * The settings may change while the screen is away (its settings item), so the list is
     * filtered again whenever the screen observes it anew.
     */
    public final MediatorLiveData<Resource<List<ResultEntity>>> results = new MediatorLiveData<Resource<List<ResultEntity>>>() {
        @Override
        protected void onActive() {
            super.onActive();
            // Before the first database read, all is null and the loading state set in the
            // constructor stays in place.
            if (all != null) {
                setValue(Resource.success(filter(all)));
            }
        }
    };

    /**
     * The same states as results; their status switches the progress bar and the pager.
     */
    public final LiveData<Resource<List<ResultEntity>>> progress = results;

    /**
     * Best and average time of the shown results, or null when there are none.
     */
    public final MutableLiveData<Pair<Long, Long>> stats = new MutableLiveData<>();

    /**
     * True once the CSV is written, false when writing it failed.
     */
    public final MutableLiveData<Boolean> csvSave = new MutableLiveData<>();

    public StatsViewModel(Application application) {
        super(application);
        WipeHelper wipeHelper = WipeHelper.Companion.getInstance(application);
        // A null helper means there is no database: the error state is set and no source is added,
        // so results stays in error.
        if (wipeHelper == null) {
            results.setValue(Resource.error(null));
            return;
        }
        // Set before the source is added, so the first observer sees loading rather than no value.
        results.setValue(Resource.loading(null));
        // MediatorLiveData observes the DAO LiveData only while results has active observers; each
        // emission replaces the cache and filters it again.
        results.addSource(wipeHelper.getDatabase().resultDao().getResults(), list -> {
            all = list;
            results.setValue(Resource.success(filter(list)));
        });
    }

    /**
     * The results of the current settings, by the wipe's filter: the alphabet counts only for
     * letter tables (type 2).
     */
    private static List<ResultEntity> filter(List<ResultEntity> list) {
        AppRepository settings = SchulteApp.settings;
        List<ResultEntity> shown = new ArrayList<>();
        for (ResultEntity result : list) {
            // Example: with settings type 1, a type 1 result is kept whatever its alphabet; with
            // type 2, a result with another alphabet is dropped. Every other listed field must
            // match exactly.
            if (result.type == settings.type && result.style == settings.style && result.size == settings.size
                    && result.order == settings.order && (settings.type != 2 || result.alphabet == settings.alphabet)
                    && result.multiColor == settings.multiColor && result.shuffleOnClick == settings.shuffleOnClick
                    && result.clickOnSymbol == settings.clickWhenFound) {
                shown.add(result);
            }
        }
        return shown;
    }

    /**
     * True when the stored results, filtered anew for the current settings, are none.
     */
    public boolean hasNoResults() {
        // Returns false while all is still null, before the first read, so not yet loaded is told
        // apart from empty.
        return all != null && filter(all).isEmpty();
    }

    /**
     * Posts the best and the average time of the given results; a list not read yet (null) is
     * skipped.
     */
    public void updateStats(List<ResultEntity> list) {
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            stats.setValue(null);
            return;
        }
        // Example: times 3000, 5000 and 7000 give best 3000 and average 15000/3 = 5000. The
        // average uses integer division, so 1000 and 1001 give 1000.
        long best = Long.MAX_VALUE;
        long sum = 0;
        for (ResultEntity result : list) {
            best = Math.min(best, result.timeSpent);
            sum += result.timeSpent;
        }
        stats.setValue(new Pair<>(best, sum / list.size()));
    }

    /**
     * Writes the shown results to the document at uri, one line each (date, time in seconds), on
     * a background thread, then posts csvSave.
     */
    public void saveCsv(Uri uri) {
        Resource<List<ResultEntity>> shown = results.getValue();
        // The list is taken on the calling thread before the background task starts; when there is
        // no value yet, an empty document is written.
        List<ResultEntity> list = shown == null || shown.data == null ? Collections.emptyList() : shown.data;
        ContentResolver resolver = getApplication().getContentResolver();
        Executors.newSingleThreadExecutor().execute(() -> {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss");
            // try-with-resources closes the writer, and the stream with it, whether or not the
            // writing succeeds.
            try (Writer writer = new OutputStreamWriter(resolver.openOutputStream(uri), StandardCharsets.UTF_8)) {
                for (ResultEntity result : list) {
                    // The date uses the default locale and time zone. The seconds use Locale.US,
                    // so the separator is always a dot: 12340 ms becomes 12.34.
                    writer.write(dateFormat.format(new Date(result.timestamp)) + ","
                            + String.format(Locale.US, "%.2f", result.timeSpent / 1000.0) + "\n");
                }
                writer.flush();
                csvSave.postValue(true);
            } catch (IOException e) {
                // Any IOException while opening or writing posts false; postValue is needed
                // because this runs off the main thread.
                csvSave.postValue(false);
            }
        });
    }
}
