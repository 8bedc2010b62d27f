package permissionlisteners;

/**
 * Told when some permission was refused but may be asked for again.
 */
public interface PermissionDeniedListener {
    void onDenied();
}
