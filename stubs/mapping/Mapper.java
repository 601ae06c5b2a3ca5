// Stand-in for the function interface of Room's auto-closer lambdas (a value taken from a database).
package mapping;

public interface Mapper {
    Object extractValue(Object holder);
}
