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
        // Opened for an existing profile, whose answers stand for the pages not answered here: the
        // gender as its choice, the age, and the city as "country<TAB>province<TAB>city".
        if (user != null) {
            fill(bundle, "gender", "female".equals(user.getGender()) ? "خانم" : "آقا");
            fill(bundle, "age", user.getAge() == null ? "" : String.valueOf(user.getAge().intValue()));
            fill(bundle, "city", user.getCountry() + "\t" + user.getCity());
        }
        return bundle;
    }

    private static void fill(Bundle bundle, String key, String value) {
        Bundle page = bundle.getBundle(key);
        if (page != null && page.getString("_", "").isEmpty()) {
            Bundle answer = new Bundle(page);
            answer.putString("_", value);
            bundle.putBundle(key, answer);
        }
    }

    public ArrayList<Page> getPageSequence() {
        return new ArrayList<>(pages);
    }
}
