package app.main.listeners;

import android.view.View;

import com.bs.doostino.app.activity.main.MainActivity;

/**
 * Handles a click by reading MainActivity.DEFAULT_VALUE into a local, with no other effect.
 */
public final class DefaultClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int defaultValue = MainActivity.DEFAULT_VALUE;
    }
}
