package permissionlisteners;

/**
 * Told when some permission was refused for good, so the user must be sent to the settings.
 */
public interface PermissionRationaleListener {
    void onRationale();
}
