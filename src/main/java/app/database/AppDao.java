/*
 * Defines data access for stored results and named presets. Callers can delete by preset id or by
 * a combination of settings, insert rows, and observe each table as LiveData or as a coroutine
 * Flow.
 */
package app.database;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface AppDao {
    void deletePreset(int id);

    void deleteResults(int type, int style, int size, int order, boolean multiColor, boolean shuffleOnClick, boolean clickOnSymbol);

    void deleteResultsWithAlphabet(int type, int style, int size, int order, int alphabet, boolean multiColor, boolean shuffleOnClick, boolean clickOnSymbol);

    Flow<List<PresetEntity>> getPresets();

    LiveData<List<ResultEntity>> getResults();

    void insertPreset(PresetEntity preset);

    void insertResult(ResultEntity result);
}
