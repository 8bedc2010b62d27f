package data;

import android.app.Activity;

/**
 * The activity an adapter hands its clicks to, set by that activity after it builds the adapter.
 */
public final class ActivityRef {
    public final Activity activity;

    public ActivityRef(Activity activity) {
        this.activity = activity;
    }
}
