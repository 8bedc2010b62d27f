package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.bs.doostino.app.R;

/**
 * View binding of {@code res/layout/fragment_chat_list.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class ChatListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LottieAnimationView animationView;
    public final RecyclerView recyclerView;
    /** The list again, under the name the list's observers read it by. */
    public final RecyclerView itemView;
    /** Shown until the first page of the list has arrived. */
    public final View loadingOverlay;

    public ChatListBinding(ConstraintLayout rootView, LottieAnimationView animationView,
                           RecyclerView recyclerView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.itemView = recyclerView;
        this.loadingOverlay = rootView.findViewById(R.id.loadingOverlay);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChatListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static ChatListBinding bind(View rootView) {
        int id = 0;
        missing: {
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missing;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missing;
            }
            return new ChatListBinding((ConstraintLayout) rootView, animationView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
