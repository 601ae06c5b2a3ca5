// Stand-in for the not-served UI library's app component interface.
package app.component;

interface AppComponentApi {
}
