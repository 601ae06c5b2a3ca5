// Stand-in for the view-model graph's statistics tracker, not served by any registry here.
package app.stats;

public class StatsTracker {
}
