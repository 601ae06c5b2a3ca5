// Stand-in for the view-model graph's preferences, not served by any registry here.
package app.di;

public class Preferences {
}
