package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bs.doostino.app.R;

/**
 * View binding of {@code res/layout/item_chat_row.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class ChatRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView lastMessage;
    public final ImageView memberAvatar;
    public final TextView memberUserName;

    public ChatRowBinding(ConstraintLayout rootView, TextView lastMessage, ImageView memberAvatar,
                          TextView memberUserName) {
        this.rootView = rootView;
        this.lastMessage = lastMessage;
        this.memberAvatar = memberAvatar;
        this.memberUserName = memberUserName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChatRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static ChatRowBinding bind(View rootView) {
        int id = 0;
        missing: {
            id = R.id.lastMessage;
            TextView lastMessage = ViewBindings.findChildViewById(rootView, id);
            if (lastMessage == null) {
                break missing;
            }
            id = R.id.memberAvatar;
            ImageView memberAvatar = ViewBindings.findChildViewById(rootView, id);
            if (memberAvatar == null) {
                break missing;
            }
            id = R.id.memberUserName;
            TextView memberUserName = ViewBindings.findChildViewById(rootView, id);
            if (memberUserName == null) {
                break missing;
            }
            return new ChatRowBinding((ConstraintLayout) rootView, lastMessage, memberAvatar,
                                      memberUserName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
