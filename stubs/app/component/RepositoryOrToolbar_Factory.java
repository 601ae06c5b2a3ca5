// Stand-in for the not-served UI library's shared factory: 0 builds Repository, 1 builds Toolbar.
package app.component;

class RepositoryOrToolbar_Factory extends core.Factory {
    RepositoryOrToolbar_Factory(Object a, Object b, Object c, int k) {
        super(k > 0 ? controller.Toolbar::new : events.Repository::new, a, b, c);
    }
}
