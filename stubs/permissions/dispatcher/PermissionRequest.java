// Stand-in for PermissionsDispatcher's PermissionRequest: a call held back until a permission is granted; proceed() makes it.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    /** Drops the held call; nothing to do unless an implementation says otherwise. */
    default void cancel() {
    }
}
