// Stand-in for the not-served UI library's shared factory: 0 gives the module's stateStore, 1 builds Dialog.
package modules;

public class StateStoreOrDialog_Factory extends core.Factory {
    public StateStoreOrDialog_Factory(Object a, int k) {
        super(k > 0 ? controller.Dialog::new : () -> ((ActivityModule) a).stateStore, a);
    }
}
