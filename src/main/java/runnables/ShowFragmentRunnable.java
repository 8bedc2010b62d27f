package runnables;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Adds the invisible permission fragment to the activity under the tag PermissionRequester looks
 * it up by. State loss is allowed, since the fragment only asks for permissions and is made again
 * on the next request. kind is 5, PermissionRequester, the only caller.
 */
public final class ShowFragmentRunnable implements Runnable {
    public final FragmentActivity activity;
    public final int kind;
    public final Fragment fragment;

    public ShowFragmentRunnable(FragmentActivity activity, int kind, Fragment fragment) {
        this.activity = activity;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "PERMISSION_FRAGMENT_WEEEEE")
                .commitAllowingStateLoss();
    }
}
