// Stand-in for datatransport's package-private SQLiteEventStore.Function (apply(T) : U).
package sqlite;

public interface EventStoreFunction {
    Object apply(Object input);
}
