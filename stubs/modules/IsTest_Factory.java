// Stand-in for the not-served UI library's factory of the module's isTest.
package modules;

public class IsTest_Factory extends core.Factory<Boolean> {
    public IsTest_Factory(ActivityModule m) {
        super(() -> m.isTest);
    }
}
