package app.ui2;

import android.view.View;

/**
 * The resend button of the code page. The host asks the server for a new code; its answer
 * restarts the countdown that keeps the button disabled.
 */
public final class ResendClickListener implements View.OnClickListener {
    public final OtpFragment fragment;
    public final int kind;

    public ResendClickListener(OtpFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Detached fragments have no host to ask.
        if (fragment.callbacks != null) {
            fragment.callbacks.onPageChanged();
        }
    }
}
