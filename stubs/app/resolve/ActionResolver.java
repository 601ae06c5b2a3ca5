// Stand-in for the resolver a view action is run with, not served by any registry here.
package app.resolve;

public interface ActionResolver {
}
