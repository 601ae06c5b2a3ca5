/*
 * Wraps one value, fixed at construction, and prints it as Empty[value]; a null value prints as
 * Empty[null].
 */
package app.flow;

public final class Empty {

    public final Object locked;

    public Empty(Object value) {
        this.locked = value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Empty[");
        builder.append(this.locked);
        builder.append(']');
        return builder.toString();
    }
}
