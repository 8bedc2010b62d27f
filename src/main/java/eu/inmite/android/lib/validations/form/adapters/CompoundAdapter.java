/*
 * Validates a CompoundButton against a Checked annotation, passing when the button's checked state
 * matches the annotation's value.
 */
package eu.inmite.android.lib.validations.form.adapters;

import validation.Validator;

import android.view.View;
import android.widget.CompoundButton;

import com.bs.doostino.app.activity.EmailVerificationActivity;

import eu.inmite.android.lib.validations.form.annotations.Checked;

import java.lang.annotation.Annotation;

public class CompoundAdapter implements Validator<CompoundButton, Boolean> {

    @Override
    public final Object validate(Annotation annotation, EmailVerificationActivity formActivity, View view) {
        CompoundButton resourceView = (CompoundButton) view;
        Checked compoundAnnotation = (Checked) annotation;
        // Returns a boxed Boolean: with value true, an unchecked box gives false and a checked one
        // gives true.
        return compoundAnnotation.value() == resourceView.isChecked();
    }
}
