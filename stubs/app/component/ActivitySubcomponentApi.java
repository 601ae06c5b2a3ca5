// Stand-in for the not-served UI library's activity component interface.
package app.component;

interface ActivitySubcomponentApi {
    view.Banner banner();

    drawer.Drawer drawer();

    view.Dispatcher dispatcher();

    modules.Resources resources();
}
