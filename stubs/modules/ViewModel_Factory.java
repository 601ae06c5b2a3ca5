// Stand-in for the not-served UI library's factory of the module's viewModel.
package modules;

public class ViewModel_Factory extends core.Factory<ViewModel> {
    public ViewModel_Factory(ActivityModule m) {
        super(() -> m.viewModel);
    }
}
