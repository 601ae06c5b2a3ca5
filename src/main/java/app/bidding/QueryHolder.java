package app.bidding;

import androidx.room.RoomDatabase.QueryCallback;

import sqlite.Database;

/**
 * Holds the callback that receives executed queries
 */
public final class QueryHolder implements Database {

    /**
     * Read by DispatchRunnable; it must be set before that runnable runs.
     */
    public QueryCallback delegate;
}
