package wizard;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.ui2.ChoiceFragment;
import wizardmodel.WizardData;

/**
 * A page answered by picking one of choices; the picked text is the answer.
 */
public class ChoicePage extends Page {
    public ArrayList<String> choices = new ArrayList<>();

    public ChoicePage(WizardData callbacks, String title, String subtitle, String hint) {
        super(callbacks, title, subtitle, null, hint);
    }

    @Override
    protected Fragment createFragment() {
        return new ChoiceFragment();
    }
}
