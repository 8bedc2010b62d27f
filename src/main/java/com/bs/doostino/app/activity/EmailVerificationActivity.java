/*
 * Lets the user type a verification code and press OK. The OK handler checks every visible
 * annotated field with the form-validation library's FormValidator and reports the first failure
 * found. Inline errors are used for text views and a toast for other views. ButterKnife binds the
 * views in onCreate, which must happen before btnOk runs, since validation reads the bound
 * EditText.
 */
package com.bs.doostino.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import eu.inmite.android.lib.validations.form.FieldFinder;
import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.ValidationFailComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EmailVerificationActivity extends AppCompatActivity {

    @BindView(2131362018)
    Button btnOk;

    /**
     * Two rules apply to this field: it must not be empty, then it must be at least six
     * characters. The order values rank the rules so that the empty check comes first.
     */
    @BindView(2131362196)
    @NotEmpty(order = 1, messageId = 2131951715)
    @MinLength(order = 2, value = 6, messageId = 2131951716)
    EditText editCode;

    @BindView(2131363014)
    Toolbar toolbar;

    @OnClick
    public void btnOk() {
        // Locks on the FormValidator class, so only one validation pass in the process runs
        // through this block at a time.
        synchronized (FormValidator.class) {
            ArrayList failures = new ArrayList<>();
            ArrayList passedViews = new ArrayList<>();
            // FieldFinder maps each annotated view of this activity to its validation rules; here
            // only editCode carries annotations.
            Map fields = FieldFinder.findFields(this);
            for (Object item : fields.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                FormValidator.FieldInfo info = (FormValidator.FieldInfo) entry.getValue();
                View field = (View) entry.getKey();
                // hidden fields are skipped
                if (field.getVisibility() != View.GONE && field.getVisibility() != View.INVISIBLE) {
                    // A view counts as passed only when validate returns null; each field yields
                    // at most one failure.
                    FormValidator.ValidationFail fail = FormValidator.validate(this, this, info, field);
                    if (fail != null) {
                        failures.add(fail);
                        continue;
                    }
                    passedViews.add(field);
                }
            }
            // ValidationFailComparator puts the failure to report at index 0. With a single
            // annotated field, this list holds zero or one entries.
            Collections.sort(failures, new ValidationFailComparator());
            List sortedFailures = Collections.unmodifiableList(failures);
            Collections.unmodifiableList(passedViews);
            if (sortedFailures.size() > 0) {
                FormValidator.ValidationFail first = (FormValidator.ValidationFail) sortedFailures.get(0);
                first.view.requestFocus();
                View view = first.view;
                String message = first.message;
                // EditText is a TextView, so for the code field focus moves there and the message
                // shows as its inline error. Any other view type gets a short toast instead.
                if (view instanceof TextView) {
                    ((TextView) view).setError(message);
                } else {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated ids in it.
        setContentView(2131558445);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
