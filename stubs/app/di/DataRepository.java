// Stand-in for the view-model graph's data repository, not served by any registry here.
package app.di;

public class DataRepository {
}
