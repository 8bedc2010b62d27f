/*
 * Checkbox preference whose row holds a SwitchCompat. On each bind it sets the switch from the
 * value stored in the default SharedPreferences. Changes made from the switch, or by tapping
 * anywhere on the row, go through setChecked, which persists the value and refreshes the row.
 */
package com.bs.doostino.app.activity.setting.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceViewHolder;

import com.bs.doostino.app.R;

public class CheckBoxPreference extends androidx.preference.CheckBoxPreference {

    /**
     * Read during every bind, so the switch shows the stored value rather than only the in-memory
     * state.
     */
    public final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

    public CheckBoxPreference(Context context) {
        super(context);

        LayoutInflater.from(context);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        View view = holder.itemView;

        final SwitchCompat switchCompat = view.findViewById(R.id.preference_switch);

        TextView titleTextView = view.findViewById(android.R.id.title);

        // Tapping anywhere on the row flips the checked state, not just tapping the switch.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                setChecked(!isChecked());
            }
        });

        titleTextView.setTextColor(isEnabled() ? Color.WHITE : Color.LTGRAY);

        // The old listener is removed before setChecked below. Otherwise restoring the stored
        // value would fire it and call setChecked again, for example during a rebind.
        switchCompat.setOnCheckedChangeListener(null);

        final String key = getKey();

        // Reads the stored boolean directly, defaulting to the preference's checked state when the key is absent.
        boolean value = preferences.getBoolean(key, isChecked());

        switchCompat.setChecked(value);

        // Switch toggles go back through setChecked, which stores the new state under this
        // preference's key.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setChecked(isChecked);
            }
        });
    }

}
