/*
 * Preference row holding a Material Slider whose float value is stored in the default
 * SharedPreferences under the preference's key. Binding restores the slider from that value. When
 * the finger lifts, the value is saved, the music stream volume is set from the stored
 * "notif_volume", and the stored notification sound is played as a preview.
 */
package com.bs.doostino.app.activity.setting.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.R;
import com.google.android.material.slider.Slider;

public class SliderPreference extends Preference {

    public final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

    public final LayoutInflater inflater;

    /**
     * Replaced on every bind with the slider of the row currently bound.
     */
    public Slider slider;

    public SliderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        View view = holder.itemView;

        slider = view.findViewById(R.id.preference_slider);

        final TextView titleTextView = (TextView) view.findViewById(android.R.id.title);
        view.findViewById(R.id.summary);

        titleTextView.setTextColor(isEnabled() ? Color.WHITE : Color.LTGRAY);

        final String key = getKey();
        // If nothing is stored yet, the slider starts at 5.
        float defaultValue = preferences.getFloat(key, 5f);

        slider.setValue(defaultValue);

        // Releasing the slider saves its value, sets the music volume and plays the chosen
        // notification sound as a preview.
        slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public final void onStartTrackingTouch(Slider slider) {
            }

            @Override
            public final void onStopTrackingTouch(Slider slider) {
                // The value is saved before "notif_volume" is read below. So when this
                // preference's key is "notif_volume", the new position sets the volume right away.
                preferences.edit().putFloat(getKey(), slider.getValue()).apply();

                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

                if (audioManager != null) {
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Target volume is notif_volume × 50 / max, cast to int. For example, with
                    // notif_volume 5 and a stream maximum of 25: 5 × 50 / 25 = 10.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (preferences.getFloat("notif_volume", 5f) * 50f / max), 0);
                }

                // The sound path is "notif/" followed by the stored "notif_name", or a fixed
                // default file name when none is stored.
                AppUiUtils.playSound(getContext(), "notif/" + preferences.getString("notif_name", "ding-126626.mp3"));

            }
        });
    }

    /**
     * Returns a new view inflated from slider_preference, not attached to the parent.
     */
    public final View onCreateView(ViewGroup parent) {
        return inflater.inflate(R.layout.slider_preference, parent, false);
    }

}
