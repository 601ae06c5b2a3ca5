package app.flow;

public final class Empty {

    public final Object a;

    public Empty(Object value) {
        this.a = value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Empty[");
        // A null value is appended as the text null.
        builder.append(this.a);
        builder.append(']');
        return builder.toString();
    }
}
