// Stand-in for the not-served UI library's factory of Scene.
package view;

public class Scene_Factory extends core.Factory<Scene> {
    public Scene_Factory(javax.inject.Provider... p) {
        super(Scene::new, (Object[]) p);
    }
}
