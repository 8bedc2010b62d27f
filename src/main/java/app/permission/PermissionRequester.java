/*
 * Requests the app's runtime permissions and fans the outcome out to registered listeners. request
 * scans the manifest for permissions that belong to a permission group and are not granted, then
 * checks whether any is still denied. It either reports everything as granted at once or hands the
 * list to a PermissionFragment found by tag or newly created. The fragment answers through
 * fragmentCallback, which forwards to dispatchResults, where the granted, denied, rationale,
 * result and finish listener lists are called. The activity is held weakly, so a finished or
 * collected activity makes request do nothing beyond storing the listener.
 */
package app.permission;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.content.ContextCompat;
import permissionlisteners.PermissionDeniedListener;
import permissionlisteners.PermissionFinishListener;
import permissionlisteners.PermissionGrantedListener;
import permissionlisteners.PermissionRationaleListener;
import permissionlisteners.PermissionResultListener;
import runnables.ShowFragmentRunnable;

/**
 * This class will request run time permissions
 */
public final class PermissionRequester {

    public final ArrayList finishListeners;
    public final ArrayList grantedListeners;
    /**
     * When non-empty it replaces the manifest scan in request.
     */
    public final ArrayList dangerousPermissions;
    public final ArrayList deniedListeners;
    public final ArrayList rationaleListeners;
    public final ArrayList resultListeners;
    public final WeakReference activityRef;
    /**
     * Held strongly here because the fragment keeps only a weak reference to it; the callback
     * lives as long as this requester.
     */
    public final PermissionFragment.PermissionCallback fragmentCallback;

    public PermissionRequester(FragmentActivity activity) {
        this.dangerousPermissions = new ArrayList();
        this.finishListeners = new ArrayList();
        this.grantedListeners = new ArrayList();
        this.rationaleListeners = new ArrayList();
        this.deniedListeners = new ArrayList();
        this.resultListeners = new ArrayList();
        this.fragmentCallback = new PermissionFragment.PermissionCallback() {
            @Override
            public final void onPermissionsResult(ArrayList grantedPermissions, ArrayList deniedPermissions,
                                                  ArrayList permissionsToRationale) {
                
                dispatchResults(grantedPermissions, deniedPermissions, permissionsToRationale);
            }
        };
        // A null activity still gets an empty weak reference, so request can read it without a
        // null check.
        if (activity != null) {
            this.activityRef = new WeakReference(activity);
        } else {
            this.activityRef = new WeakReference((FragmentActivity) null);
        }

    }

    public final void request(PermissionResultListener resultListener) {
        // Added before any check and never removed, so each call adds one more listener that every
        // later dispatch notifies.
        this.resultListeners.add(resultListener);
        FragmentActivity activity = (FragmentActivity) this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            ArrayList requestedPermissions;
            byte permission;
            if (this.dangerousPermissions.isEmpty()) {
                PackageManager packageManager = activity.getPackageManager();
                PackageInfo packageInfo = null;
                try {
                    packageInfo = packageManager.getPackageInfo(activity.getPackageName(),
                            PackageManager.GET_PERMISSIONS);
                } catch (PackageManager.NameNotFoundException ex) {
                }
                // If the package lookup fails, the list stays empty, which below counts as nothing
                // to ask and reports everything as granted.
                if (packageInfo != null && packageInfo.requestedPermissions != null
                        && packageInfo.requestedPermissionsFlags != null) {
                     requestedPermissions = new ArrayList();
                    for (int i = 0; i < packageInfo.requestedPermissions.length; i++) {
                        int permissionFlags = packageInfo.requestedPermissionsFlags[i];
                        String permissionGroup = null;
                        try {
                            PermissionInfo permissionInfo = packageManager.getPermissionInfo(
                                    packageInfo.requestedPermissions[i], 0);
                            permissionGroup = permissionInfo.group;
                        } catch (PackageManager.NameNotFoundException e) {

                        }
                        // Kept only when the manifest flags show it as not granted and it has a
                        // group; a permission whose info lookup fails has no group and is skipped.
                        if ((permissionFlags & PackageInfo.REQUESTED_PERMISSION_GRANTED) == 0 && permissionGroup != null) {
                            requestedPermissions.add(packageInfo.requestedPermissions[i]);
                        }
                    }
                } else {
                    requestedPermissions = new ArrayList();
                }

            } else {
                requestedPermissions = this.dangerousPermissions;
            }
            if (requestedPermissions.isEmpty()) {
                permission = 0;
            } else {
                // Stops at the first permission the system reports as denied (-1); for example
                // with one granted and one denied entry, use becomes true and the fragment path is
                // taken.
                Iterator dang = requestedPermissions.iterator();
                boolean use = false;
                while (true) {
                    if (dang.hasNext()) {
                        if (ContextCompat.checkSelfPermission(activity, (String) dang.next()) == -1) {
                            use = true;
                            break;
                        }
                    } else {
                        use = false;
                        break;
                    }
                }
                permission = (byte) (use ? 1 : 0);
            }
            if (permission == 0) {
                // Everything is already held, so the whole list is passed as granted with no
                // denied or rationale lists.
                this.dispatchResults(requestedPermissions, null, null);
            } else {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("PERMISSION_FRAGMENT_WEEEEE");
                PermissionFragment.PermissionCallback callback;
                // An existing fragment is only rewired to this callback; it keeps asking for its
                // own stored list, not the one computed here.
                if (fragment != null) {
                    callback = this.fragmentCallback;
                    if (callback != null) {
                        PermissionFragment permissionFragment = (PermissionFragment) fragment;
                        if (permissionFragment.listener != null) {
                            permissionFragment.listener.clear();
                        }

                        permissionFragment.listener = new WeakReference(callback);
                    }

                } else {
                    Bundle bundle = new Bundle();
                    ArrayList arrayList = new ArrayList();

                    arrayList.addAll(requestedPermissions);
                    bundle.putStringArrayList("LIST_PERMISSIONS", arrayList);
                    fragment = new PermissionFragment();
                    fragment.setArguments(bundle);
                    callback = this.fragmentCallback;
                    if (callback != null) {
                        PermissionFragment permissionFragment = (PermissionFragment) fragment;
                        if (permissionFragment.listener != null) {
                            permissionFragment.listener.clear();
                        }

                        permissionFragment.listener = new WeakReference(callback);
                    }
                    // The new fragment is shown on the UI thread by ShowFragmentRunnable, with the
                    // list copied into its arguments.
                    activity.runOnUiThread(new ShowFragmentRunnable(activity,
                            5, fragment));

                }
            }
        }

    }

    /**
     * The first list holds the granted permissions and is copied with addAll, so it cannot be
     * null; the other two may be null and count as empty. For example, granted [CAMERA], denied
     * empty and rationale [LOCATION] skips the all-granted listeners, runs the denied listeners,
     * calls onDenied with [LOCATION] and an empty list, and then runs the finish listeners.
     */
    public final void dispatchResults(ArrayList permission, ArrayList deniedPermissions, ArrayList permissionsToRationale) {
        ArrayList grantedPermissions = new ArrayList<>();
        ArrayList willNeverGrantPermissions = new ArrayList<>();
        ArrayList permissionsAwaitingRationale = new ArrayList<>();

        grantedPermissions.addAll(permission);
        if (deniedPermissions != null) {
            willNeverGrantPermissions.addAll(deniedPermissions);
        }
        if (permissionsToRationale != null) {
            permissionsAwaitingRationale.addAll(permissionsToRationale);
        }
        boolean grantAll = willNeverGrantPermissions.isEmpty() && permissionsAwaitingRationale.isEmpty();
        // All-granted listeners and onAllGranted run only when both refusal lists are empty.
        if (grantAll) {
            Iterator permissionGrantedListener = this.grantedListeners.iterator();

            while (permissionGrantedListener.hasNext()) {
                ((PermissionGrantedListener) permissionGrantedListener.next()).onGranted();
            }

            permissionGrantedListener = this.resultListeners.iterator();

            while (permissionGrantedListener.hasNext()) {
                ((PermissionResultListener) permissionGrantedListener.next()).onAllGranted(this, grantedPermissions);
            }
        }

        Iterator permissionGrantedListener;
        // deniedListeners run when the rationale list is non-empty, and rationaleListeners run
        // when the denied list is non-empty.
        if (true ^ permissionsAwaitingRationale.isEmpty()) {
            permissionGrantedListener = this.deniedListeners.iterator();

            while (permissionGrantedListener.hasNext()) {
                ((PermissionDeniedListener) permissionGrantedListener.next()).onDenied();
            }
        }

        if (true ^ willNeverGrantPermissions.isEmpty()) {
            permissionGrantedListener = this.rationaleListeners.iterator();

            while (permissionGrantedListener.hasNext()) {
                ((PermissionRationaleListener) permissionGrantedListener.next()).onRationale();
            }
        }

        // onDenied receives the rationale list first and the denied list second.
        if (!willNeverGrantPermissions.isEmpty() || !permissionsAwaitingRationale.isEmpty()) {
            permissionGrantedListener = this.resultListeners.iterator();

            while (permissionGrantedListener.hasNext()) {
                ((PermissionResultListener) permissionGrantedListener.next()).onDenied(this, permissionsAwaitingRationale,
                        willNeverGrantPermissions);
            }
        }

        // Finish listeners run last on every dispatch, whatever the outcome.
        permissionGrantedListener = this.finishListeners.iterator();

        while (permissionGrantedListener.hasNext()) {
            ((PermissionFinishListener) permissionGrantedListener.next()).onFinish();
        }

    }
}
