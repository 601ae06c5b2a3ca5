// Stand-in for the SupportSQLiteDatabase role of Room's query-interceptor database (no member is called on it).
package sqlite;

public interface Database {
}
