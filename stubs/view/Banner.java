// Stand-in for the not-served UI library's Banner, built from its providers.
package view;

public class Banner extends core.Built {
}
