// Stand-in for the not-served UI library's factory of Sound.
package view;

public class Sound_Factory extends core.Factory<Sound> {
    public Sound_Factory(javax.inject.Provider... p) {
        super(Sound::new, (Object[]) p);
    }
}
