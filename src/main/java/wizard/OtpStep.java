package wizard;

import androidx.fragment.app.Fragment;

import app.ui2.OtpFragment;
import wizardmodel.WizardData;

/**
 * The page for the code sent by SMS, with its resend button.
 */
public class OtpStep extends Page {

    public OtpStep(WizardData callbacks, String title, String subtitle, String hint) {
        super(callbacks, title, subtitle, null, hint);
    }

    @Override
    protected Fragment createFragment() {
        return new OtpFragment();
    }
}
