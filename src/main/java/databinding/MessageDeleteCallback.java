package databinding;

import android.webkit.WebView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code res/layout/activity_game.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>The game screen: a toolbar showing the game address over a web view.
 */
public final class MessageDeleteCallback implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView textView;
    public final WebView webView;

    public MessageDeleteCallback(ConstraintLayout rootView, TextView textView, WebView webView) {
        this.rootView = rootView;
        this.textView = textView;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
