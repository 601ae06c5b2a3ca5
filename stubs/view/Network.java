// Stand-in for the not-served UI library's Network, built from its providers.
package view;

public class Network extends core.Built {
}
