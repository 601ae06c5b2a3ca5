// Stand-in for the value-validator interface of the bundled lambda group (DivKit ValueValidator.isValid(T)).
package a9;

public interface n {
    boolean d(Object value);
}
