package reference;

import android.app.Activity;

/**
 * Hands an adapter the activity that hosts it, so its rows can start other screens from it.
 */
public final class ActivityReference {
    public final Activity activity;

    public ActivityReference(Activity activity) {
        this.activity = activity;
    }
}
