// Stand-in for the not-served UI library's HttpClient, built from its providers.
package network;

public class HttpClient extends core.Built {
}
