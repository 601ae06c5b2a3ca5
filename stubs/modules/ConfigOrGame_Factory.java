// Stand-in for the not-served UI library's shared factory: 0 gives the module's config, 1 builds Game.
package modules;

public class ConfigOrGame_Factory extends core.Factory {
    public ConfigOrGame_Factory(Object a, int k) {
        super(k > 0 ? view.Game::new : () -> ((AppModule) a).config, a);
    }
}
