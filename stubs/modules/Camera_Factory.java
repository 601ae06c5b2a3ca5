// Stand-in for the not-served UI library's factory of the module's camera.
package modules;

public class Camera_Factory extends core.Factory<Camera> {
    public Camera_Factory(ActivityModule m) {
        super(() -> m.camera);
    }
}
