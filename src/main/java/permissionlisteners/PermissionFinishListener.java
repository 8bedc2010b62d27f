package permissionlisteners;

/**
 * Told after every request, whatever its outcome.
 */
public interface PermissionFinishListener {
    void onFinish();
}
