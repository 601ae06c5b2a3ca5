// Stand-in for datatransport's package-private SQLiteEventStore.Function (apply(T) : U).
package a9;

public interface z_2 {
    Object b(Object input);
}
