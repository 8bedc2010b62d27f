/*
 * Holds the liveness screen's button, camera preview, text and toolbar under a ConstraintLayout
 * root. There is no inflate or bind here, so a caller must find the views and pass them to the
 * constructor. Three extra fields hold the same views under other names.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code res/layout/activity_liveness.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class ActivityLivenessBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button button;
    public final PreviewView previewView;
    public final TextView textView;
    public final Toolbar toolbar;
    public final PreviewView cameraPreview;
    public final TextView messageText;
    /** The capture button again, as the liveness steps name it. */
    public final Button captureView;

    /**
     * The last three assignments reuse the passed views: cameraPreview is previewView, messageText
     * is textView and captureView is button.
     */
    public ActivityLivenessBinding(ConstraintLayout rootView, Button button,
                                   PreviewView previewView, TextView textView, Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.previewView = previewView;
        this.textView = textView;
        this.toolbar = toolbar;
        // An alias, not a second preview; both fields point to one PreviewView.
        this.cameraPreview = previewView;
        this.messageText = textView;
        this.captureView = button;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
