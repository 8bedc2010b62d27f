/*
 * Asks the system for a list of permissions on behalf of a caller and reports the outcome back.
 * The list arrives in the arguments under LIST_PERMISSIONS and is requested on each resume with
 * code 23. The result is split into granted, rationale and denied lists and passed to the weakly
 * held callback. After a result, or when there is nothing to ask, the fragment removes itself.
 */
package app.permission;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PermissionFragment extends Fragment {
    /**
     * Never cleared; the fragment stops asking again only because it is removed after a result.
     */
    public final ArrayList pendingPermissions;
    public WeakReference<PermissionCallback> listener;

    public PermissionFragment() {
        pendingPermissions = new ArrayList();
        // Retained so the pending list and listener survive configuration changes while the system
        // dialog is showing.
        setRetainInstance(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            ArrayList<String> arrayList = arguments.getStringArrayList("LIST_PERMISSIONS");
            if (arrayList != null) {
                this.pendingPermissions.addAll(arrayList);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        if (requestCode == 23) {
            // An empty permissions array leaves the fragment in place, so the next resume asks
            // again.
            if (permissions.length > 0) {
                WeakReference<PermissionCallback> weakReference = this.listener;
                if (weakReference != null) {
                    PermissionCallback callback = weakReference.get();
                    ArrayList granted = new ArrayList();
                    ArrayList rationale = new ArrayList();
                    ArrayList denied = new ArrayList();
                    if (callback != null) {
                        for (int i = 0; i < permissions.length; i++) {
                            String permission = permissions[i];
                            // Zero is the granted result; a refusal for which the system still
                            // offers a rationale goes to the rationale list, and any other refusal
                            // goes to denied.
                            if (grantResults[i] == 0) {
                                granted.add(permission);
                            } else if (shouldShowRequestPermissionRationale(permission)) {
                                rationale.add(permission);
                            } else {
                                denied.add(permission);
                            }
                        }
                        callback.onPermissionsResult(granted, denied, rationale);
                    }
                    // Removal happens whether or not the weakly held callback is still alive.
                    removeSelf(this);
                } else {
                    // Recreated without a listener (the process was restarted): nobody waits for
                    // the result, so the fragment goes instead of asking again on every resume.
                    removeSelf(this);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (pendingPermissions.size() > 0) {
            String[] permissions = new String[this.pendingPermissions.size()];
            this.pendingPermissions.toArray(permissions);
            requestPermissions(permissions, 23);
            return;
        }
        removeSelf(this);
    }

    // Removes the fragment from its manager and commits the change
    private static void removeSelf(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        // Allowing state loss lets the removal commit even after the activity has saved its state.
        transaction.commitAllowingStateLoss();
    }

    public interface PermissionCallback {
        void onPermissionsResult(ArrayList granted, ArrayList denied, ArrayList rationale);
    }
}
