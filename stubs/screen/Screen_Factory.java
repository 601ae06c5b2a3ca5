// Stand-in for the not-served UI library's factory of Screen.
package screen;

public class Screen_Factory extends core.Factory<Screen> {
    public Screen_Factory(javax.inject.Provider... p) {
        super(Screen::new, (Object[]) p);
    }
}
