// Stand-in for the not-served UI library's factory of the module's state.
package modules;

public class State_Factory extends core.Factory<State> {
    public State_Factory(ActivityModule m) {
        super(() -> m.state);
    }
}
