// Stand-in for android-form-validations' ordering of failures (eu.inmite.android.lib.validations.form):
// the failure of the rule with the lowest order comes first.
package eu.inmite.android.lib.validations.form;

import java.util.Comparator;

public final class ValidationFailComparator implements Comparator<FormValidator.ValidationFail> {
    @Override
    public int compare(FormValidator.ValidationFail a, FormValidator.ValidationFail b) {
        return Integer.compare(a.order, b.order);
    }
}
