package app.flow;

public final class Empty {

    public final Object a;

    public Empty(Object value) {
        this.a = value;
    }

    @Override
    public String toString() {
        StringBuilder builder = androidx.activity.c_2.b("Empty[");
        // A null value is appended as the text null.
        builder.append(this.a);
        builder.append(']');
        return builder.toString();
    }
}
