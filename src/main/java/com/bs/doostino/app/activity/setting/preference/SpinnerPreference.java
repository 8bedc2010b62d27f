/*
 * Preference row holding a MaterialSpinner that lists notification sounds. Display names come from
 * R.array.file_names, and the matching file names from R.array.file_values, position by position.
 * Binding selects the entry whose file name is stored under the preference's key. Picking an entry
 * sets the music volume from "notif_volume", stores the chosen file name and plays it from
 * "notif/".
 */
package com.bs.doostino.app.activity.setting.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class SpinnerPreference extends Preference {

    public final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

    public MaterialSpinner spinner;

    public SpinnerPreference(Context context) {
        super(context);
        LayoutInflater.from(context);
    }

    public SpinnerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        View view = holder.itemView;

        spinner = view.findViewById(R.id.preference_spinner);

        ((TextView) view.findViewById(android.R.id.title)).setTextColor(isEnabled() ? Color.WHITE : Color.LTGRAY);

        Context context = getContext();

        // The two arrays are matched by index: entry i of names is shown for file values[i].
        // values needs at least as many entries as names, or a selection can index past its end.
        final String[] names = context.getResources().getStringArray(R.array.file_names);
        final String[] values = context.getResources().getStringArray(R.array.file_values);

        spinner.setItems(names);

        final Typeface typeface = ResourcesCompat.getFont(context, R.font.iran_sans_medium);
        spinner.setTypeface(typeface);

        final String key = getKey();
        // When nothing is stored, the empty default matches no entry, so the spinner keeps its
        // default selection.
        String value = preferences.getString(key, "");
        // The loop does not stop at the first match, so if values has duplicates the last matching
        // index is selected.
        for (int i = 0; i < values.length; i++)
            if (value.equals(values[i]))
                spinner.setSelectedIndex(i);

        // Picking an item sets the music volume, stores the matching file name under this key, and
        // plays that file.
        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                Context context = getContext();
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                if (audioManager != null) {
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Same formula as the slider: with a stored notif_volume of 5 and a maximum of
                    // 25, the volume is set to 10. The default for notif_volume is 5.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (preferences.getFloat("notif_volume", 5f) * 50f / max), 0);
                }
                // The stored value is the file name from values, not the display name.
                preferences.edit().putString(getKey(), values[position]).apply();

                // The file plays straight from values[position], so the preview does not depend on
                // the write above finishing.
                AppUiUtils.playSound(context, "notif/" + values[position]);

            }
        });
    }

}
