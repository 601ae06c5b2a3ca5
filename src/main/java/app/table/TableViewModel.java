/*
 * Builds the order of cells from the shared settings when the model is created, then walks through
 * it one find at a time. The grid, the cell to find, the dot and the find button reach the screen
 * through LiveData; found indexes the next cell in the sequence. Finishing the last cell measures
 * the elapsed time, queues the result for the database and publishes the time.
 */
package app.table;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.database.ResultEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import model.GridItem;

import repository.WipeHelper;

import ru.ixsalix.schultetable.R;
import ru.ixsalix.schultetable.SchulteApp;

import settings.AppRepository;

/**
 * One game of the table, built from SchulteApp.settings when the model is created. The player
 * finds the cells in the order of the sequence; the time runs from the table's creation to the
 * last cell found.
 */
public final class TableViewModel extends AndroidViewModel {
    public final MutableLiveData<List<GridItem>> grid = new MutableLiveData<>();
    public final MutableLiveData<GridItem> symbolToFind = new MutableLiveData<>();
    public final MutableLiveData<DotState> dotState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> findButtonVisible = new MutableLiveData<>();
    public final MutableLiveData<Long> timeSpent = new MutableLiveData<>();
    /**
     * Read by TableStateObserver: the grid is reshuffled after each cell found.
     */
    public final boolean shuffleMode;
    /**
     * Never changes after construction; found runs from 0 up to its size, and reaching the size
     * ends the game, so every later click or button press is ignored.
     */
    private final List<GridItem> sequence;
    private int found;
    private final long startTime;

    public TableViewModel(Application application) {
        super(application);
        AppRepository settings = SchulteApp.settings;
        this.shuffleMode = settings.shuffleOnClick;
        // The sequence is built before anything is published, and get(0) below needs at least one
        // cell, so settings.size must be at least 1.
        this.sequence = buildSequence(application, settings);
        // The grid gets a copy: the adapter shuffles the list it is given.
        this.grid.setValue(new ArrayList<>(this.sequence));
        this.symbolToFind.setValue(this.sequence.get(0));
        this.dotState.setValue(new DotState(settings.showDot, settings.dotOpacity));
        // Without click-when-found the player presses the find button instead of the cell.
        this.findButtonVisible.setValue(!settings.clickWhenFound);
        // The clock starts only after the table is built; elapsedRealtime keeps counting through
        // sleep and ignores wall-clock changes, so the game time is not skewed by them.
        this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * The cells in the order they are to be found. Type 1 numbers 1..size², type 2 the chosen
     * alphabet's letters (a table larger than the alphabet goes on with them numbered: A1, B1, ...),
     * both in the chosen order; type 3 the red-black table, where black numbers found upwards
     * alternate with red numbers found downwards, whatever the order.
     */
    public static List<GridItem> buildSequence(Context context, AppRepository settings) {
        int count = settings.size * settings.size;
        List<GridItem> items = new ArrayList<>(count);
        if (settings.type == 3) {
            // For size 5, count 25 gives 13 black and 12 red; the loop pairs black 1 with red 12,
            // black 2 with red 11, and ends on black 13 alone.
            int black = (count + 1) / 2;
            int red = count / 2;
            for (int i = 1; i <= black; i++) {
                items.add(new GridItem(String.valueOf(i), "gor_b"));
                if (i <= red) {
                    items.add(new GridItem(String.valueOf(red + 1 - i), "gor_r"));
                }
            }
            return items;
        }
        if (settings.type == 2) {
            // alphabet is 1-based into the string array.
            String letters = context.getResources().getStringArray(R.array.table_alphabets)[settings.alphabet - 1];
            int length = letters.length();
            for (int i = 0; i < count; i++) {
                // With an alphabet of 20 letters and 25 cells, i from 20 to 24 gives the first
                // five letters with the suffix 1, as i / 20 = 1.
                items.add(new GridItem(letters.charAt(i % length) + (i < length ? "" : String.valueOf(i / length)), "letter"));
            }
        } else {
            for (int i = 1; i <= count; i++) {
                items.add(new GridItem(String.valueOf(i), "number"));
            }
        }
        if (settings.order == 2) {
            Collections.reverse(items);
        } else if (settings.order == 3) {
            Collections.shuffle(items);
        }
        return items;
    }

    /**
     * A cell was clicked. It counts only when the player finds by clicking and it is the cell
     * asked for; a wrong cell is not counted.
     */
    public void onItemClick(GridItem item) {
        vibrate();
        // The comparison is by reference: the grid holds the same GridItem objects as the
        // sequence, so only the very cell asked for matches, even when another cell shows the same
        // text.
        if (SchulteApp.settings.clickWhenFound && this.found < this.sequence.size() && item == this.sequence.get(this.found)) {
            advance();
        }
    }

    /**
     * The find button: the player says the cell asked for is found.
     */
    public void onFindClick() {
        vibrate();
        // Unlike a click, the button counts whatever the click setting is.
        if (this.found < this.sequence.size()) {
            advance();
        }
    }

    private void advance() {
        this.found++;
        if (this.found < this.sequence.size()) {
            this.symbolToFind.setValue(this.sequence.get(this.found));
            return;
        }
        // The duration comes from the monotonic clock, while the stored timestamp is wall-clock
        // time.
        long millis = SystemClock.elapsedRealtime() - this.startTime;
        AppRepository settings = SchulteApp.settings;
        ResultEntity result = new ResultEntity(null, System.currentTimeMillis(), settings.type, settings.style,
                settings.size, settings.order, settings.alphabet, settings.multiColor, settings.shuffleOnClick,
                settings.clickWhenFound, millis);
        WipeHelper wipeHelper = WipeHelper.Companion.getInstance(getApplication());
        // The result is stored on a background thread, as the wipe is.
        if (wipeHelper != null) {
            // Only the insert runs off the main thread; timeSpent is set right after queuing it,
            // so the result may not be stored yet when the screen reacts.
            Executors.newSingleThreadExecutor().execute(() -> wipeHelper.getDatabase().resultDao().insertResult(result));
        }
        this.timeSpent.setValue(millis);
    }

    private void vibrate() {
        if (SchulteApp.settings.vibration) {
            ((Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30L);
        }
    }

    /**
     * The dot in the middle of the table: shown or not, and its opacity.
     */
    public static final class DotState {
        public final boolean visible;
        public final float alpha;

        public DotState(boolean visible, float alpha) {
            this.visible = visible;
            this.alpha = alpha;
        }
    }
}
