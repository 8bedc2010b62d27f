package permissionlisteners;

/**
 * Told when every permission asked for was granted.
 */
public interface PermissionGrantedListener {
    void onGranted();
}
