// Stand-in for the not-served UI library's Storage (a value its modules supply).
package analytics;

public class Storage {
}
