// Stand-in for the not-served UI library's Camera (a value its modules supply).
package modules;

public class Camera {
}
