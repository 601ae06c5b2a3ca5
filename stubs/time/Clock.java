// Stand-in for the not-served UI library's Clock (a value its modules supply).
package time;

public class Clock {
}
