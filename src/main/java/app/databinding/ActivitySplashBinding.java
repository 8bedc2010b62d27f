/*
 * Holds references to the splash layout's views, so the screen reaches them as fields. The
 * constructor only stores what it is given, and getRoot returns the layout's root
 * ConstraintLayout.
 */
package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

/**
 * View binding of {@code res/layout/activity_splash.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class ActivitySplashBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which the ViewBinding interface requires.
     */
    private final ConstraintLayout rootView;

    public final Button btnContinue;
    public final LinearLayout clMain;
    public final LinearLayout llBottom;
    public final DotProgressBar progressBar;
    public final TextView txtLaw;
    public final TextView txtLaw2;
    public final TextView txtVersion;

    /**
     * Stores each argument as given, in field order, without any null check.
     */
    public ActivitySplashBinding(ConstraintLayout rootView, Button btnContinue,
                                 LinearLayout clMain, LinearLayout llBottom,
                                 DotProgressBar progressBar, TextView txtLaw, TextView txtLaw2,
                                 TextView txtVersion) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.clMain = clMain;
        this.llBottom = llBottom;
        this.progressBar = progressBar;
        this.txtLaw = txtLaw;
        this.txtLaw2 = txtLaw2;
        this.txtVersion = txtVersion;
    }

    /**
     * Returns ConstraintLayout, narrower than ViewBinding's View, so callers get the root without
     * a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
