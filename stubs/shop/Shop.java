// Stand-in for the not-served UI library's Shop, built from its providers.
package shop;

public class Shop extends core.Built {
}
