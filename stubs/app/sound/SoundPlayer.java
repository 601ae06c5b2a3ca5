// Stand-in for the view-model graph's sound player, not served by any registry here.
package app.sound;

public class SoundPlayer {
}
