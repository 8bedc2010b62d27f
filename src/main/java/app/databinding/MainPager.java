/*
 * Holds the views of the main screen's top bar, banners, tab strip and pager, found in a layout
 * that is already inflated. There is no inflate here, so callers hand bind the root of the
 * included content. bind looks up sixteen views in a fixed order and stops at the first missing
 * one with a NullPointerException naming it; otherwise it builds the binding through the full
 * constructor. The shorter constructor leaves the two subscription fields null. pager and
 * notificationAlert always hold the same objects as viewPager and layoutNotificationPermission.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.bs.doostino.app.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of {@code res/layout/app_bar_main.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>The main screen's content (the include "content" of activity_main): the top bar, the offer
 * banners, the pager and its tabs.
 */
public final class MainPager implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The fields from here to viewPager are each set once by the constructor. Two of them are also
     * reachable under a second name through the alias fields below.
     */
    public final Button btnBanner;
    public final Button btnNotificationPermission;
    public final ImageView imgAction;
    public final ImageView imgGoldenStar;
    public final ImageView imgMenu;
    public final ImageView imgNotification;
    public final ImageView imgViewSub;
    public final ImageView imgVip;
    public final LinearLayout layoutBanner;
    public final LinearLayout layoutNotificationPermission;
    public final TabLayout tabLayout;
    public final TextView txtCredit;
    public final TextView txtTitle;
    public final ViewPager2 viewPager;
    /** The pager again, as the tab listeners name it. */
    public final ViewPager2 pager;
    /** The notification-permission banner again, as the delayed hide names it. */
    public final LinearLayout notificationAlert;
    /** The subscription offer banner and its button, shown while a subscription can be bought. */
    public final LinearLayout subscriptionBanner;
    public final Button subscriptionButton;

    /**
     * Builds a binding without the subscription banner. Both subscription fields end up null, so
     * code that reads subscriptionBanner or subscriptionButton must handle null when the binding
     * came from this constructor.
     */
    public MainPager(LinearLayout rootView, Button btnBanner, Button btnNotificationPermission,
                     ImageView imgAction, ImageView imgGoldenStar, ImageView imgMenu,
                     ImageView imgNotification, ImageView imgViewSub, ImageView imgVip,
                     LinearLayout layoutBanner, LinearLayout layoutNotificationPermission,
                     TabLayout tabLayout, TextView txtCredit, TextView txtTitle,
                     ViewPager2 viewPager) {
        // Delegates, so every field assignment, including the aliases, happens in the full
        // constructor.
        this(rootView, btnBanner, btnNotificationPermission, imgAction, imgGoldenStar, imgMenu,
             imgNotification, imgViewSub, imgVip, layoutBanner, layoutNotificationPermission,
             tabLayout, txtCredit, txtTitle, viewPager, null, null);
    }

    /**
     * The full constructor; bind always uses this one, with both subscription views already found.
     */
    public MainPager(LinearLayout rootView, Button btnBanner, Button btnNotificationPermission,
                     ImageView imgAction, ImageView imgGoldenStar, ImageView imgMenu,
                     ImageView imgNotification, ImageView imgViewSub, ImageView imgVip,
                     LinearLayout layoutBanner, LinearLayout layoutNotificationPermission,
                     TabLayout tabLayout, TextView txtCredit, TextView txtTitle,
                     ViewPager2 viewPager, LinearLayout subscriptionBanner,
                     Button subscriptionButton) {
        this.rootView = rootView;
        this.btnBanner = btnBanner;
        this.btnNotificationPermission = btnNotificationPermission;
        this.imgAction = imgAction;
        this.imgGoldenStar = imgGoldenStar;
        this.imgMenu = imgMenu;
        this.imgNotification = imgNotification;
        this.imgViewSub = imgViewSub;
        this.imgVip = imgVip;
        this.layoutBanner = layoutBanner;
        this.layoutNotificationPermission = layoutNotificationPermission;
        this.tabLayout = tabLayout;
        this.txtCredit = txtCredit;
        this.txtTitle = txtTitle;
        this.viewPager = viewPager;
        // Alias fields: each holds the same reference as the field it is copied from, so a change
        // made through one name is seen through the other.
        this.pager = viewPager;
        this.notificationAlert = layoutNotificationPermission;
        this.subscriptionBanner = subscriptionBanner;
        this.subscriptionButton = subscriptionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static MainPager bind(View rootView) {
        // Set before each lookup so the failure branch can report which id was not found. Every
        // break happens after an assignment, so 0 never reaches getResourceName.
        int id = 0;
        missing: {
            // Lookups run in field order and the first null ends the search. A layout missing both
            // imgMenu and txtTitle therefore reports only imgMenu.
            id = R.id.btnBanner;
            Button btnBanner = ViewBindings.findChildViewById(rootView, id);
            if (btnBanner == null) {
                break missing;
            }
            id = R.id.btnNotificationPermission;
            Button btnNotificationPermission = ViewBindings.findChildViewById(rootView, id);
            if (btnNotificationPermission == null) {
                break missing;
            }
            id = R.id.imgAction;
            ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
            if (imgAction == null) {
                break missing;
            }
            id = R.id.imgGoldenStar;
            ImageView imgGoldenStar = ViewBindings.findChildViewById(rootView, id);
            if (imgGoldenStar == null) {
                break missing;
            }
            id = R.id.imgMenu;
            ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
            if (imgMenu == null) {
                break missing;
            }
            id = R.id.imgNotification;
            ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
            if (imgNotification == null) {
                break missing;
            }
            id = R.id.imgViewSub;
            ImageView imgViewSub = ViewBindings.findChildViewById(rootView, id);
            if (imgViewSub == null) {
                break missing;
            }
            id = R.id.imgVip;
            ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
            if (imgVip == null) {
                break missing;
            }
            id = R.id.layoutBanner;
            LinearLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBanner == null) {
                break missing;
            }
            id = R.id.layoutNotificationPermission;
            // This one view fills both layoutNotificationPermission and its alias
            // notificationAlert.
            LinearLayout layoutNotificationPermission = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotificationPermission == null) {
                break missing;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missing;
            }
            id = R.id.txtCredit;
            TextView txtCredit = ViewBindings.findChildViewById(rootView, id);
            if (txtCredit == null) {
                break missing;
            }
            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missing;
            }
            id = R.id.viewPager;
            // This one view fills both viewPager and its alias pager.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missing;
            }
            // The two subscription views use ids whose names differ from their fields:
            // R.id.layoutSubscriptionBanner and R.id.btnSubscription. Unlike the shorter
            // constructor, bind treats them as required, so a layout without them cannot be bound.
            id = R.id.layoutSubscriptionBanner;
            LinearLayout subscriptionBanner = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionBanner == null) {
                break missing;
            }
            id = R.id.btnSubscription;
            Button subscriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionButton == null) {
                break missing;
            }
            // The cast throws ClassCastException when the given root is not a LinearLayout.
            return new MainPager((LinearLayout) rootView, btnBanner, btnNotificationPermission,
                                 imgAction, imgGoldenStar, imgMenu, imgNotification, imgViewSub,
                                 imgVip, layoutBanner, layoutNotificationPermission, tabLayout,
                                 txtCredit, txtTitle, viewPager, subscriptionBanner,
                                 subscriptionButton);
        }
        // getResourceName returns the package:type/entry form, so a missing R.id.imgVip yields a
        // message ending in id/imgVip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
