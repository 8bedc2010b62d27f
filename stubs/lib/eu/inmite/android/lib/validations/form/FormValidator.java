// Stand-in for android-form-validations' FormValidator (eu.inmite.android.lib.validations.form):
// checks one annotated text field against its @NotEmpty and @MinLength rules, in their order.
package eu.inmite.android.lib.validations.form;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FormValidator {
    private FormValidator() {
    }

    static boolean isRule(Annotation a) {
        return a instanceof NotEmpty || a instanceof MinLength;
    }

    static int orderOf(Annotation a) {
        return a instanceof NotEmpty ? ((NotEmpty) a).order() : ((MinLength) a).order();
    }

    /** A field and its rules, sorted by order. */
    public static final class FieldInfo {
        public final Field field;
        public final List<Annotation> rules;

        public FieldInfo(Field field, List<Annotation> rules) {
            this.field = field;
            List<Annotation> sorted = new ArrayList<>(rules);
            Collections.sort(sorted, (a, b) -> Integer.compare(orderOf(a), orderOf(b)));
            this.rules = sorted;
        }
    }

    /** The first rule a field broke: the field's view, the error text and the rule's order. */
    public static final class ValidationFail {
        public final View view;
        public final String message;
        public final int order;

        public ValidationFail(View view, String message, int order) {
            this.view = view;
            this.message = message;
            this.order = order;
        }
    }

    /** The first rule of info that the text in field breaks, or null when it passes all. */
    public static ValidationFail validate(Context context, Object target, FieldInfo info, View field) {
        CharSequence raw = field instanceof TextView ? ((TextView) field).getText() : null;
        String text = raw == null ? "" : raw.toString();
        for (Annotation rule : info.rules) {
            if (rule instanceof NotEmpty) {
                NotEmpty notEmpty = (NotEmpty) rule;
                if (text.trim().isEmpty()) {
                    return new ValidationFail(field, message(context, notEmpty.messageId(), "This field is required"), notEmpty.order());
                }
            } else if (rule instanceof MinLength) {
                MinLength minLength = (MinLength) rule;
                if (text.length() < minLength.value()) {
                    return new ValidationFail(field, message(context, minLength.messageId(), "Minimum length is " + minLength.value()), minLength.order());
                }
            }
        }
        return null;
    }

    private static String message(Context context, int messageId, String fallback) {
        return messageId != 0 ? context.getString(messageId) : fallback;
    }
}
