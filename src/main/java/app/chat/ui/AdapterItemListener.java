package app.chat.ui;

import android.view.View;

/**
 * Told which row of a list was tapped: the row's view and its adapter position.
 */
public interface AdapterItemListener {
    void onItemClick(View view, int position);
}
