/*
 * Adds nothing to the base Preference. Its constructor only passes the XML attributes through, so
 * it can be declared in preference XML.
 */
package com.bs.doostino.app.activity.setting.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.preference.Preference;

public class EmptyPreference extends Preference {

    public EmptyPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context);
    }

}
