// Stand-in for the not-served UI library's Scene, built from its providers.
package view;

public class Scene extends core.Built {
}
