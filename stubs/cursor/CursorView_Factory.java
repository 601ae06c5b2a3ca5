// Stand-in for the not-served UI library's factory of CursorView.
package cursor;

public class CursorView_Factory extends core.Factory<CursorView> {
    public CursorView_Factory(javax.inject.Provider... p) {
        super(CursorView::new, (Object[]) p);
    }
}
