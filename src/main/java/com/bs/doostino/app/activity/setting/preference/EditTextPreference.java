/*
 * Framework (android.preference) text-entry preference that replaces its row with the
 * edittext_preference layout. It recolors the title and summary depending on whether it is
 * enabled.
 */
package com.bs.doostino.app.activity.setting.preference;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bs.doostino.app.R;

public class EditTextPreference extends android.preference.EditTextPreference {

    public final LayoutInflater inflater;

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onBindView(View view) {
        super.onBindView(view);

        final TextView titleTextView = (TextView) view.findViewById(android.R.id.title);
        final TextView summaryTextView = (TextView) view.findViewById(android.R.id.summary);

        // When enabled, the title is white and the summary dark gray; when disabled, both are
        // light gray.
        titleTextView.setTextColor(isEnabled() ? Color.WHITE : Color.LTGRAY);
        summaryTextView.setTextColor(isEnabled() ? Color.rgb(88, 88, 88) : Color.LTGRAY);
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        // The base row view is created and thrown away; the row that is used comes from
        // edittext_preference. That layout needs android.R.id.title and android.R.id.summary, or
        // onBindView fails on a null view.
        super.onCreateView(parent);
        return inflater.inflate(R.layout.edittext_preference, parent, false);
    }

}
