// Stand-in for the not-served UI library's Scheduler, built from its providers.
package events;

public class Scheduler extends core.Built {
}
