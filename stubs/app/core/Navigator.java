// Stand-in for the view-model graph's navigator, not served by any registry here.
package app.core;

public class Navigator {
}
