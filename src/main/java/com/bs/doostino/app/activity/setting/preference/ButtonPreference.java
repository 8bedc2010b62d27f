/*
 * Preference row that shows a button next to its title and summary. The button's label comes from
 * the android:text XML attribute. Its clicks go to a listener that is assigned after construction.
 */
package com.bs.doostino.app.activity.setting.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.bs.doostino.app.R;
import com.bs.doostino.app.activity.setting.fragment.SettingsFragment;

public class ButtonPreference extends Preference {

    /**
     * Assigned from outside. While it is null, clicks on the button do nothing, because the lambda
     * checks it on each click rather than at bind time.
     */
    public SettingsFragment.ButtonListener listener;

    public final CharSequence text;

    public ButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context);

        // Only android:text is requested, so index 0 of the returned array is that attribute. If
        // the attribute is absent, text is null.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        text = a.getText(0);
        a.recycle();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        View view = holder.itemView;

        ((TextView) view.findViewById(android.R.id.title)).setTextColor(isEnabled() ? Color.WHITE : Color.LTGRAY);
        ((TextView) view.findViewById(android.R.id.summary)).setTextColor(isEnabled() ? Color.rgb(88, 88, 88) : Color.LTGRAY);

        Button button = view.findViewById(R.id.preference_button);
        button.setText(text);
        button.setOnClickListener(v -> { if (listener != null) listener.onClick(v); });
    }

}
