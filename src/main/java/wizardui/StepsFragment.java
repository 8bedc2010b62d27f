package wizardui;

import wizard.Page;

/**
 * The wizard's step callbacks.
 */
public final class StepsFragment {
    private StepsFragment() {
    }

    /**
     * Told each time a page's answer changes.
     */
    public interface StepValidationListener {
        void onStepChanged(Page page);
    }
}
