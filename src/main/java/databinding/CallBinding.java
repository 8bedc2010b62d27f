/*
 * Binds the call screen under a ConstraintLayout root: answer, reject, hang-up, back, mute,
 * speaker and camera-switch buttons; local and remote WebRTC video renderers; a mic indicator; the
 * caller's name; and a timer. inflate builds the activity_call layout and hands the root to bind.
 * bind looks up all twelve children in the same order as the constructor parameters and throws
 * naming the first one that is missing. Four more fields reuse those views under other names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bs.doostino.app.R;
import org.webrtc.SurfaceViewRenderer;

/**
 * View binding of {@code res/layout/activity_call.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class CallBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView answerButton;
    public final ImageView backButton;
    public final ImageView hangUpButton;
    public final SurfaceViewRenderer localRenderer;
    /**
     * Typed as a plain View, so any view type under the micIndicator id is accepted.
     */
    public final View micIndicator;
    public final ImageView muteButton;
    public final TextView nameText;
    public final ImageView rejectButton;
    public final SurfaceViewRenderer remoteRenderer;
    public final ImageView speakerButton;
    public final ImageView switchCameraButton;
    public final TextView timerText;
    public final ImageView btnMic;
    public final ImageView muteIcon;
    public final ImageView speakerIcon;
    public final SurfaceViewRenderer callViewRemoteUserFullScreen;

    /**
     * Takes the root and twelve views; btnMic, muteIcon, speakerIcon and
     * callViewRemoteUserFullScreen are filled from these rather than passed in.
     */
    public CallBinding(ConstraintLayout rootView, ImageView answerButton, ImageView backButton,
                       ImageView hangUpButton, SurfaceViewRenderer localRenderer,
                       View micIndicator, ImageView muteButton, TextView nameText,
                       ImageView rejectButton, SurfaceViewRenderer remoteRenderer,
                       ImageView speakerButton, ImageView switchCameraButton, TextView timerText) {
        this.rootView = rootView;
        this.answerButton = answerButton;
        this.backButton = backButton;
        this.hangUpButton = hangUpButton;
        this.localRenderer = localRenderer;
        this.micIndicator = micIndicator;
        this.muteButton = muteButton;
        this.nameText = nameText;
        this.rejectButton = rejectButton;
        this.remoteRenderer = remoteRenderer;
        this.speakerButton = speakerButton;
        this.switchCameraButton = switchCameraButton;
        this.timerText = timerText;
        // btnMic and muteIcon are both the mute button, speakerIcon is the speaker button, and
        // callViewRemoteUserFullScreen is the remote renderer; each pair shares one view.
        this.btnMic = muteButton;
        this.muteIcon = muteButton;
        this.speakerIcon = speakerButton;
        this.callViewRemoteUserFullScreen = remoteRenderer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout root, not the parent, goes to bind. A true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static CallBinding bind(View rootView) {
        // Records the id being looked up so the throw can name the view that was missing; 0 is
        // never reported.
        int id = 0;
        missing: {
            // The lookups run in constructor order. The first null breaks out, so later views are
            // not searched.
            id = R.id.answerButton;
            ImageView answerButton = ViewBindings.findChildViewById(rootView, id);
            if (answerButton == null) {
                break missing;
            }
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missing;
            }
            id = R.id.hangUpButton;
            ImageView hangUpButton = ViewBindings.findChildViewById(rootView, id);
            if (hangUpButton == null) {
                break missing;
            }
            id = R.id.localRenderer;
            SurfaceViewRenderer localRenderer = ViewBindings.findChildViewById(rootView, id);
            if (localRenderer == null) {
                break missing;
            }
            id = R.id.micIndicator;
            View micIndicator = ViewBindings.findChildViewById(rootView, id);
            if (micIndicator == null) {
                break missing;
            }
            id = R.id.muteButton;
            ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
            if (muteButton == null) {
                break missing;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missing;
            }
            id = R.id.rejectButton;
            ImageView rejectButton = ViewBindings.findChildViewById(rootView, id);
            if (rejectButton == null) {
                break missing;
            }
            id = R.id.remoteRenderer;
            SurfaceViewRenderer remoteRenderer = ViewBindings.findChildViewById(rootView, id);
            if (remoteRenderer == null) {
                break missing;
            }
            id = R.id.speakerButton;
            ImageView speakerButton = ViewBindings.findChildViewById(rootView, id);
            if (speakerButton == null) {
                break missing;
            }
            id = R.id.switchCameraButton;
            ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
            if (switchCameraButton == null) {
                break missing;
            }
            id = R.id.timerText;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missing;
            }
            return new CallBinding((ConstraintLayout) rootView, answerButton, backButton,
                                   hangUpButton, localRenderer, micIndicator, muteButton, nameText,
                                   rejectButton, remoteRenderer, speakerButton, switchCameraButton,
                                   timerText);
        }
        // Only reached via a break. For example, a layout without timerText reports
        // R.id.timerText's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
