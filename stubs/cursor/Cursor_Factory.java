// Stand-in for the not-served UI library's factory of Cursor, one shared instance.
package cursor;

public class Cursor_Factory extends core.Factory<Cursor> {
    public interface InstanceHolder {
        Cursor_Factory INSTANCE = new Cursor_Factory();
    }

    Cursor_Factory() {
        super(Cursor::new);
    }
}
