// Stand-in for the owner handed to a view-setup action, not served by any registry here.
package app.model;

public class ViewOwner {
}
