/*
 * Declares the digit pages: createFragment supplies a TextInputFragment subclass whose setupInput
 * hook switches the field to numeric input.
 */
package wizard;

import android.text.InputType;

import androidx.fragment.app.Fragment;

import app.ui2.TextInputFragment;
import wizardmodel.WizardData;

/**
 * A page answered by typing digits (the phone number, the age).
 */
public class TextStep extends Page {

    public TextStep(WizardData callbacks, String title, String subtitle, String errorHint, String hint) {
        super(callbacks, title, subtitle, errorHint, hint);
    }

    @Override
    protected Fragment createFragment() {
        return new NumberInputFragment();
    }

    public static class NumberInputFragment extends TextInputFragment {
        @Override
        public void setupInput() {
            // TYPE_CLASS_NUMBER with no flags takes plain digits, with no sign or decimal point.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }
}
