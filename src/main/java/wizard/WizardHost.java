package wizard;

import wizardmodel.WizardData;

/**
 * Implemented by the activity that shows the wizard.
 */
public interface WizardHost {
    WizardData getWizardData();

    /** Moves the pager to the page with this key. */
    void goToStep(String key);
}
