// Stand-in for the not-served UI library: the base of its types, each keeping what it was built from.
package core;

public class Built {
    public Object[] from;
}
