// Stand-in for the not-served UI library's fragment component interface.
package app.component;

interface FragmentSubcomponentApi {
    data.DataCache dataCache();

    view.FragmentClient fragmentClient();
}
