/*
 * Wraps one liker tile's views and builds them from an inflated row. bind looks up eleven child
 * views by id in a fixed order, and the constructor stores them and then points six alias fields
 * at five of the same objects. Because the aliases share objects, text set through nameText, name
 * or txtName changes one TextView. A missing view stops bind before any binding is made and raises
 * a NullPointerException that names the resource.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bs.doostino.app.R;
import com.github.mmin18.widget.RealtimeBlurView;

/**
 * View binding of {@code res/layout/item_profile_liker.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>One liker tile; the story likes list names some of the same views avatar, nameText, onlineDot
 * and badge.
 */
public final class ItemProfileLikerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RealtimeBlurView blurView;
    public final View divider;
    public final TextView extra;
    public final ImageView imgAdmin;
    public final ImageView imgAvatar;
    public final ImageView imgHeart;
    public final ImageView imgStar;
    public final View onlineIndicator;
    public final View overlay;
    public final TextView summary;
    public final TextView txtName;
    /**
     * avatar, badge, nameText and onlineDot are not separate views: the constructor gives them
     * imgAvatar, imgStar, txtName and onlineIndicator, so either name reaches the same object.
     */
    public final ImageView avatar;
    public final ImageView badge;
    public final TextView nameText;
    public final View onlineDot;
    /** The visitor rows' names for txtName and the like toggle (imgHeart). */
    public final TextView name;
    public final ImageView likeIcon;

    public ItemProfileLikerBinding(ConstraintLayout rootView, RealtimeBlurView blurView,
                                   View divider, TextView extra, ImageView imgAdmin,
                                   ImageView imgAvatar, ImageView imgHeart, ImageView imgStar,
                                   View onlineIndicator, View overlay, TextView summary,
                                   TextView txtName) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.divider = divider;
        this.extra = extra;
        this.imgAdmin = imgAdmin;
        this.imgAvatar = imgAvatar;
        this.imgHeart = imgHeart;
        this.imgStar = imgStar;
        this.onlineIndicator = onlineIndicator;
        this.overlay = overlay;
        this.summary = summary;
        this.txtName = txtName;
        this.avatar = imgAvatar;
        this.badge = imgStar;
        this.nameText = txtName;
        this.onlineDot = onlineIndicator;
        this.name = txtName;
        this.likeIcon = imgHeart;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static ItemProfileLikerBinding bind(View rootView) {
        // id always holds the id being looked up. When a lookup fails, the block is left with id
        // still holding that id, and the code after the block turns it into a resource name. For
        // example, if divider is absent, id is R.id.divider when control reaches the throw.
        int id = 0;
        // Labelled block: each break leaves it early and skips the return, so falling out of the
        // block always means a view was missing.
        missing: {
            id = R.id.blurview;
            RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missing;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missing;
            }
            id = R.id.extra;
            TextView extra = ViewBindings.findChildViewById(rootView, id);
            if (extra == null) {
                break missing;
            }
            id = R.id.imgAdmin;
            ImageView imgAdmin = ViewBindings.findChildViewById(rootView, id);
            if (imgAdmin == null) {
                break missing;
            }
            id = R.id.imgAvatar;
            ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missing;
            }
            // The image stored as imgHeart, and later as likeIcon, is found under R.id.toggleLike,
            // so the field name and the layout id differ.
            id = R.id.toggleLike;
            ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
            if (imgHeart == null) {
                break missing;
            }
            id = R.id.imgStar;
            ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
            if (imgStar == null) {
                break missing;
            }
            id = R.id.onlineIndicator;
            View onlineIndicator = ViewBindings.findChildViewById(rootView, id);
            if (onlineIndicator == null) {
                break missing;
            }
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missing;
            }
            id = R.id.summary;
            TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missing;
            }
            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missing;
            }
            // The cast requires the row root to be a ConstraintLayout. Any other root type fails
            // here with a ClassCastException, even after every lookup succeeded.
            return new ItemProfileLikerBinding((ConstraintLayout) rootView, blurView, divider,
                                               extra, imgAdmin, imgAvatar, imgHeart, imgStar,
                                               onlineIndicator, overlay, summary, txtName);
        }
        // getResourceName turns the failing id into its full resource name, which is appended to
        // the fixed message so the exception names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
