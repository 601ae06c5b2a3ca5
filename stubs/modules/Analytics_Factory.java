// Stand-in for the not-served UI library's factory of the module's analytics.
package modules;

public class Analytics_Factory extends core.Factory<analytics.Analytics> {
    public Analytics_Factory(AppModule m) {
        super(() -> m.analytics);
    }
}
