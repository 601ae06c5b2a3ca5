// Stand-in for the not-served UI library's Room, built from its providers.
package controller;

public class Room extends core.Built {
}
