// Stand-in for the not-served UI library's factory of Theme, one shared instance.
package theme;

public class Theme_Factory extends core.Factory<Theme> {
    public interface InstanceHolder {
        Theme_Factory INSTANCE = new Theme_Factory();
    }

    Theme_Factory() {
        super(Theme::new);
    }
}
