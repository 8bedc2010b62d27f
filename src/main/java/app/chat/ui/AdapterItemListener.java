package app.chat.ui;

import android.view.View;

/**
 * Told which row of a list was tapped: the row's view and its position in the adapter's items.
 */
public interface AdapterItemListener {
    void onItemClick(View view, int position);
}
