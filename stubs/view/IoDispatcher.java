// Stand-in for the not-served UI library's IoDispatcher, built from its providers.
package view;

public class IoDispatcher extends core.Built {
}
