/*
 * Turns an auto-complete text field into a spinner-like picker: it sets a 14 sp text size and
 * select-all-on-focus, attaches click, focus, touch and text-change handlers that each get this
 * view, and always allows filtering.
 */
package com.tech.freak.wizardpager.ui;

import app.ui2.SpinnerClickListener;
import app.ui2.SpinnerFocusListener;
import app.ui2.SpinnerTouchListener;
import app.ui2.SpinnerTextWatcher;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CustomSpinner extends AppCompatAutoCompleteTextView {
    public static final int DEFAULT_VALUE = 0;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(14f);
        // Focusing selects the whole current text, so typing replaces it instead of appending.
        setSelectAllOnFocus(true);

        setOnClickListener(new SpinnerClickListener(this));

        setOnFocusChangeListener(new SpinnerFocusListener(this));
        setOnTouchListener(new SpinnerTouchListener(this));
        addTextChangedListener(new SpinnerTextWatcher(this));
    }

    // Always filter, even for empty input, so the full list is shown
    @Override
    public final boolean enoughToFilter() {
        return true;
    }
}
