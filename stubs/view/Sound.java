// Stand-in for the not-served UI library's Sound, built from its providers.
package view;

public class Sound extends core.Built {
}
