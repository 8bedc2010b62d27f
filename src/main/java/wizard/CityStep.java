package wizard;

import androidx.fragment.app.Fragment;

import wizardmodel.WizardData;

/**
 * The home-city page. The answer is one "<province> <city>" entry of the city list.
 */
public class CityStep extends Page {

    public CityStep(WizardData callbacks, String title, String subtitle, String hint) {
        super(callbacks, title, subtitle, null, hint);
    }

    @Override
    protected Fragment createFragment() {
        return new CityFragment();
    }
}
