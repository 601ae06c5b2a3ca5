// Stand-in for the not-served UI library's shared factory: 0 gives the module's blockedList, 1 builds Menu.
package modules;

public class BlockedListOrMenu_Factory extends core.Factory {
    public BlockedListOrMenu_Factory(Object a, int k) {
        super(k > 0 ? controller.Menu::new : () -> ((ActivityModule) a).blockedList, a);
    }
}
