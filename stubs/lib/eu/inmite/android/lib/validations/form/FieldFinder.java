// Stand-in for android-form-validations' FieldFinder (eu.inmite.android.lib.validations.form):
// finds the target's View fields that carry validation annotations.
package eu.inmite.android.lib.validations.form;

import android.view.View;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FieldFinder {
    private FieldFinder() {
    }

    /** Each annotated, non-null View field of target, with its validation annotations. */
    public static Map<View, FormValidator.FieldInfo> findFields(Object target) {
        Map<View, FormValidator.FieldInfo> fields = new LinkedHashMap<>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!View.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                List<Annotation> rules = new ArrayList<>();
                for (Annotation a : field.getAnnotations()) {
                    if (FormValidator.isRule(a)) {
                        rules.add(a);
                    }
                }
                if (rules.isEmpty()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    View view = (View) field.get(target);
                    if (view != null) {
                        fields.put(view, new FormValidator.FieldInfo(field, rules));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }
}
