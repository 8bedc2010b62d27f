package wizardmodel;

import android.os.Bundle;

import com.bs.doostino.app.model.Users;

import java.util.ArrayList;

import wizard.Page;
import wizard.StepList;
import wizardui.StepsFragment;

/**
 * The wizard's pages and answers. Every page reports its changes here, and they are passed on to
 * the listeners.
 */
public class WizardData {
    public ArrayList<StepsFragment.StepValidationListener> listeners = new ArrayList<>();
    public StepList pages = new StepList();
    /** The existing profile when the wizard is opened for one, otherwise null. */
    public Users.User user;

    public void onPageDataChanged(Page page) {
        for (StepsFragment.StepValidationListener listener : listeners) {
            listener.onStepChanged(page);
        }
    }

    /**
     * Every page's answers under its key; the answer itself sits under "_" in that page's bundle.
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        for (Page page : pages) {
            bundle.putBundle(page.getKey(), page.data);
        }
        return bundle;
    }

    public ArrayList<Page> getPageSequence() {
        return new ArrayList<>(pages);
    }
}
