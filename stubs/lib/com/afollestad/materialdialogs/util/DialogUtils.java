// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs.util.DialogUtils): the
// colour helper the app calls.
package com.afollestad.materialdialogs.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;

public class DialogUtils {

    /**
     * Text colours of an action button: the given colour when enabled, the same at 40% alpha when
     * disabled. Colour 0 falls back to the theme's primary text colour.
     */
    public static ColorStateList getActionTextStateList(Context context, int newPrimaryColor) {
        if (newPrimaryColor == 0) {
            TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
            try {
                newPrimaryColor = a.getColor(0, Color.BLACK);
            } finally {
                a.recycle();
            }
        }
        int disabled = Color.argb(Math.round(Color.alpha(newPrimaryColor) * 0.4f),
                Color.red(newPrimaryColor), Color.green(newPrimaryColor), Color.blue(newPrimaryColor));
        int[][] states = {new int[] {-android.R.attr.state_enabled}, new int[] {}};
        return new ColorStateList(states, new int[] {disabled, newPrimaryColor});
    }
}
