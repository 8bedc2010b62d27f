/*
 * Holds integer identifiers for the wizard's text, container, image and button styles, numbered
 * consecutively from WizardFormLabel.
 */
package com.tech.freak.wizardpager;

public final class R$style {
    public static final int WizardFormLabel = 2132018368;
    public static final int WizardPageContainer = 2132018369;
    public static final int WizardPageContent = 2132018370;
    public static final int WizardPageImage = 2132018371;
    public static final int WizardPageImageContainer = 2132018372;
    public static final int WizardPageSubTitle = 2132018373;
    public static final int WizardPageTitle = 2132018374;
    public static final int accentButtonStyle = 2132018375;

    /**
     * Private constructor keeps the class a holder of constants.
     */
    private R$style() {
    }
}
