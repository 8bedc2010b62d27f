// Stand-in for android-form-validations' @NotEmpty (eu.inmite.android.lib.validations.form.annotations):
// a text field that must not be blank; order ranks its failure, messageId is the error string.
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotEmpty {
    int order() default 1000;

    int messageId() default 0;
}
