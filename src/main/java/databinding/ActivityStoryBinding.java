/*
 * Holds the story viewer's views under a ConstraintLayout root: the owner and approve buttons,
 * profile and action images, tap areas for going back and skipping, a progress bar, view count,
 * toolbar and a ViewPager2. There is no inflate or bind, so a caller must supply every view to the
 * constructor. Three fields are aliases filled from constructor arguments rather than separate
 * views.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.bs.doostino.app.widgets.ProfileImage;
import com.bs.doostino.app.widgets.StoriesProgressView;

/**
 * View binding of {@code res/layout/activity_story_view.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class ActivityStoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button approveButton;
    public final TextView ownerText;
    public final Button ownerButton;
    public final ProfileImage profileImage;
    public final ImageView adminImage;
    public final ImageView actionImage;
    public final ImageView reportImage;
    /**
     * reverseArea and skipArea are ConstraintLayouts, used by name as the back and skip regions;
     * they hold no views of their own here.
     */
    public final ConstraintLayout reverseArea;
    public final ConstraintLayout skipArea;
    public final StoriesProgressView storiesProgress;
    public final Toolbar toolbar;
    public final TextView txtProfileName;
    public final TextView viewsText;
    public final ViewPager2 storyPager;
    public final StoriesProgressView storyProgress;
    public final StoriesProgressView storyProgressView;
    public final ViewPager2 viewPager;

    /**
     * Takes fourteen views plus the root; storyProgress, storyProgressView and viewPager are not
     * parameters.
     */
    public ActivityStoryBinding(ConstraintLayout rootView, Button approveButton,
                                TextView ownerText, Button ownerButton, ProfileImage profileImage,
                                ImageView adminImage, ImageView actionImage, ImageView reportImage,
                                ConstraintLayout reverseArea, ConstraintLayout skipArea,
                                StoriesProgressView storiesProgress, Toolbar toolbar,
                                TextView txtProfileName, TextView viewsText, ViewPager2 storyPager) {
        this.rootView = rootView;
        this.approveButton = approveButton;
        this.ownerText = ownerText;
        this.ownerButton = ownerButton;
        this.profileImage = profileImage;
        this.adminImage = adminImage;
        this.actionImage = actionImage;
        this.reportImage = reportImage;
        this.reverseArea = reverseArea;
        this.skipArea = skipArea;
        this.storiesProgress = storiesProgress;
        this.toolbar = toolbar;
        this.txtProfileName = txtProfileName;
        this.viewsText = viewsText;
        this.storyPager = storyPager;
        // storyProgress and storyProgressView both point to the same StoriesProgressView as
        // storiesProgress, so updating one updates what the others show.
        this.storyProgress = storiesProgress;
        this.storyProgressView = storiesProgress;
        // viewPager refers to the same ViewPager2 as storyPager.
        this.viewPager = storyPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
