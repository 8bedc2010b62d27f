/*
 * Adds nothing to the base PreferenceCategory. Its constructor only passes the XML attributes
 * through, so it can be declared in preference XML.
 */
package com.bs.doostino.app.activity.setting.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public class PreferenceCategory extends androidx.preference.PreferenceCategory {

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context);
    }

}
