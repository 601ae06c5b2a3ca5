// Stand-in for the not-served UI library's shared factory: 0 gives the module's navigator, 1 builds Tutorial.
package modules;

public class NavigatorOrTutorial_Factory extends core.Factory {
    public NavigatorOrTutorial_Factory(Object a, int k) {
        super(k > 0 ? controller.Tutorial::new : () -> ((ActivityModule) a).navigator, a);
    }
}
