/*
 * Records the arguments bound to a SQLite program in the items list, storing each value at its
 * position. items must be set before any bind or clear call, and close does nothing.
 */
package app.bidding;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteProgram;

public final class ListHolder implements SupportSQLiteProgram {
    public List<Object> items;

    @Override
    public void bindNull(int index) {
        saveArg(index, null);
    }

    @Override
    public void bindLong(int index, long value) {
        saveArg(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        saveArg(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        saveArg(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        saveArg(index, value);
    }

    @Override
    public void clearBindings() {
        items.clear();
    }

    @Override
    public void close() {
    }

    // Bind indexes start at 1; the arguments are kept at index - 1, with nulls for gaps.
    private void saveArg(int bindIndex, Object value) {
        int index = bindIndex - 1;
        // For example, binding index 3 into an empty list adds three nulls and then sets position
        // 2, giving [null, null, value].
        while (items.size() <= index) {
            items.add(null);
        }
        items.set(index, value);
    }
}
