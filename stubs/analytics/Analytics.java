// Stand-in for the not-served UI library's Analytics (a value its modules supply).
package analytics;

public class Analytics {
}
