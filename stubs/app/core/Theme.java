// Stand-in for the view-model graph's theme, not served by any registry here.
package app.core;

public class Theme {
}
