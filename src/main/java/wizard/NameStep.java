/*
 * Declares the name page: a TextStep whose fragment is the plain TextInputFragment, so it does not
 * get TextStep's digit-only NumberInputFragment.
 */
package wizard;

import androidx.fragment.app.Fragment;

import app.ui2.TextInputFragment;
import wizardmodel.WizardData;

/**
 * The name page: free text, unlike the digit-only TextStep.
 */
public class NameStep extends TextStep {

    public NameStep(WizardData callbacks, String title, String subtitle, String errorHint, String hint) {
        super(callbacks, title, subtitle, errorHint, hint);
    }

    @Override
    protected Fragment createFragment() {
        return new TextInputFragment();
    }
}
