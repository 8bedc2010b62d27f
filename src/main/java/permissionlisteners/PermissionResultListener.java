package permissionlisteners;

import java.util.List;

import app.permission.PermissionRequester;

/**
 * The outcome of one PermissionRequester.request: either everything asked was granted, or some
 * permissions were refused.
 */
public interface PermissionResultListener {
    default void onAllGranted(PermissionRequester requester, List<String> granted) {
        onGranted(requester, granted);
    }

    /** The same outcome under the name some listeners implement. */
    default void onGranted(PermissionRequester requester, List<String> granted) {
    }

    /**
     * denied may still be asked again (the system would show a rationale); foreverDenied were
     * refused for good and only the app's settings page can grant them.
     */
    void onDenied(PermissionRequester requester, List<String> denied, List<String> foreverDenied);
}
