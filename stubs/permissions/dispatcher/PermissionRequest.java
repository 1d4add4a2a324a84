// Stand-in for PermissionsDispatcher's PermissionRequest: a pending permission request the user
// lets go on or cancels from a rationale dialog.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
