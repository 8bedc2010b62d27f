package permissionlisteners;

import java.util.List;

import app.permission.PermissionRequester;

/**
 * The outcome of one PermissionRequester.request: either everything asked was granted, or some
 * permissions were refused.
 */
public interface PermissionResultListener {
    /** By default hands the result to {@link #onGranted}, the name some listeners implement. */
    default void onAllGranted(PermissionRequester requester, List<String> granted) {
        onGranted(requester, granted);
    }

    /** Everything asked was granted; does nothing unless a listener overrides it. */
    default void onGranted(PermissionRequester requester, List<String> granted) {
    }

    /**
     * denied may still be asked again (the system would show a rationale); foreverDenied were
     * refused for good and only the app's settings page can grant them.
     */
    void onDenied(PermissionRequester requester, List<String> denied, List<String> foreverDenied);
}
