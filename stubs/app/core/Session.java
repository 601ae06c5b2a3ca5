// Stand-in for the view-model graph's session, not served by any registry here.
package app.core;

public class Session {
}
