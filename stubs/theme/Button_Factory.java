// Stand-in for the not-served UI library's factory of Button.
package theme;

public class Button_Factory extends core.Factory<Button> {
    public Button_Factory(javax.inject.Provider... p) {
        super(Button::new, (Object[]) p);
    }
}
