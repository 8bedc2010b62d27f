// Stand-in for android-form-validations' @MinLength (eu.inmite.android.lib.validations.form.annotations):
// a text field whose text must be at least value characters long.
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MinLength {
    int value();

    int order() default 1000;

    int messageId() default 0;
}
