// Stand-in for the not-served UI library's BlockedList (a value its modules supply).
package modules;

public class BlockedList {
}
