package wizard;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import wizardmodel.WizardData;

/**
 * One page of the sign-up wizard. The answer lives in data under "_", so it outlives the page's
 * fragment; the fragment is made once and kept.
 */
public abstract class Page {
    public final WizardData callbacks;
    public final Bundle data = new Bundle();

    public final String title;
    public final String subtitle;
    public final String errorHint;
    public final String hint;

    public String label;
    public String key;
    /** 0 or less means no length limit. */
    public int maxLength;
    public boolean required;
    /** Set on pages whose own check runs in the activity, so they never cap the reachable pages. */
    public boolean ignoreCompletion;

    private Fragment fragment;

    protected Page(WizardData callbacks, String title, String subtitle, String errorHint, String hint) {
        this.callbacks = callbacks;
        this.title = title;
        this.subtitle = subtitle;
        this.errorHint = errorHint;
        this.hint = hint;
    }

    public String getKey() {
        return key;
    }

    /**
     * A page is complete once it holds a non-empty answer.
     */
    public boolean isCompleted() {
        return !TextUtils.isEmpty(data.getString("_"));
    }

    public final Fragment getFragment() {
        if (fragment == null) {
            fragment = createFragment();
            // The fragments find their page again through the host's getPage(key).
            Bundle args = new Bundle();
            args.putString("key", key);
            fragment.setArguments(args);
        }
        return fragment;
    }

    protected abstract Fragment createFragment();
}
