/*
 * Holds the profile sheet's views as one object. The caller passes forty-four views it has already
 * looked up; the constructor stores each one and then points eight alias fields at seven of them,
 * so code can reach a view under different names. Aliases are plain references, so a listener set
 * through reportButton is the one on imgReport. getGalleryPager and viewPager both give back
 * holder.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import co.ankurg.expressview.ExpressView;
import com.google.android.material.button.MaterialButton;
import com.sadadnan.page_indicator_view.PageIndicatorView;

/**
 * View binding of {@code res/layout/view_profile_sheet.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>The profile sheet. The sheet's helpers name some views again: btnMenu, moreButton,
 * reportButton, adminActions, previousButton, nextButton and likeButton.
 */
public final class ProfileLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout aiApprove;
    public final LinearLayout nameVer;
    public final ImageView imgLike;
    public final MaterialButton fabCall;
    public final ImageView imgReport;
    public final ViewPager2 holder;
    public final ImageView imgGift;
    /**
     * Types here do not follow the name prefixes: txtAge is an ImageView, while imgState below is
     * a TextView. Code calling setText or image setters must go by the declared type.
     */
    public final ImageView txtAge;
    public final ImageView btnMore;
    public final ImageView btnMute;
    public final ImageView imgClose;
    public final ImageView countryFlag;
    public final ImageView btnGalleryPrev;
    public final ImageView imgSvip;
    public final ImageView withMobile;
    public final ImageView reccomend;
    public final ImageView imgHeart;
    public final ImageView imgStar;
    public final ImageView btnGalleryNext;
    public final ImageView imgPremium;
    public final ImageView imgMenu;
    public final ImageView cbLike;
    public final ImageView imgSettings;
    public final ImageView imgVip;
    /**
     * imgSvipStar is an ExpressView, not an ImageView, and it is the object likeButton refers to.
     */
    public final ExpressView imgSvipStar;
    public final PageIndicatorView pageIndicator;
    public final RecyclerView rvItems;
    public final LinearLayout llSubscriptions;
    public final TextView txtAbout;
    public final TextView btnAddCountry;
    public final TextView impTxt;
    public final TextView btnSeeAllReactions;
    public final TextView btnMutual;
    public final TextView btnAdd;
    public final TextView btnGoChat;
    public final TextView tvltuHallat;
    public final TextView txBtnTamame;
    public final TextView reactionLike;
    public final TextView tvHint;
    public final TextView txtName;
    public final TextView imgState;
    public final TextView txtTimezone;
    public final TextView btnTimezone;
    public final RelativeLayout rlSubscriptions;
    public final ImageView btnMenu;
    public final ImageView moreButton;
    public final ImageView reportButton;
    public final ImageView adminActions;
    public final ImageView previousButton;
    public final ImageView nextButton;
    public final ExpressView likeButton;
    public final ViewPager2 viewPager;

    /**
     * There are forty-four parameters, many of one type (twenty ImageViews and fifteen TextViews).
     * Swapping two of the same type compiles, so the argument order must match this list exactly.
     */
    public ProfileLayoutBinding(ConstraintLayout rootView, LinearLayout aiApprove,
                                LinearLayout nameVer, ImageView imgLike, MaterialButton fabCall,
                                ImageView imgReport, ViewPager2 holder, ImageView imgGift,
                                ImageView txtAge, ImageView btnMore, ImageView btnMute,
                                ImageView imgClose, ImageView countryFlag,
                                ImageView btnGalleryPrev, ImageView imgSvip, ImageView withMobile,
                                ImageView reccomend, ImageView imgHeart, ImageView imgStar,
                                ImageView btnGalleryNext, ImageView imgPremium, ImageView imgMenu,
                                ImageView cbLike, ImageView imgSettings, ImageView imgVip,
                                ExpressView imgSvipStar, PageIndicatorView pageIndicator,
                                RecyclerView rvItems, LinearLayout llSubscriptions,
                                TextView txtAbout, TextView btnAddCountry, TextView impTxt,
                                TextView btnSeeAllReactions, TextView btnMutual, TextView btnAdd,
                                TextView btnGoChat, TextView tvltuHallat, TextView txBtnTamame,
                                TextView reactionLike, TextView tvHint, TextView txtName,
                                TextView imgState, TextView txtTimezone, TextView btnTimezone,
                                RelativeLayout rlSubscriptions) {
        this.rootView = rootView;
        this.aiApprove = aiApprove;
        this.nameVer = nameVer;
        this.imgLike = imgLike;
        this.fabCall = fabCall;
        this.imgReport = imgReport;
        this.holder = holder;
        this.imgGift = imgGift;
        this.txtAge = txtAge;
        this.btnMore = btnMore;
        this.btnMute = btnMute;
        this.imgClose = imgClose;
        this.countryFlag = countryFlag;
        this.btnGalleryPrev = btnGalleryPrev;
        this.imgSvip = imgSvip;
        this.withMobile = withMobile;
        this.reccomend = reccomend;
        this.imgHeart = imgHeart;
        this.imgStar = imgStar;
        this.btnGalleryNext = btnGalleryNext;
        this.imgPremium = imgPremium;
        this.imgMenu = imgMenu;
        this.cbLike = cbLike;
        this.imgSettings = imgSettings;
        this.imgVip = imgVip;
        this.imgSvipStar = imgSvipStar;
        this.pageIndicator = pageIndicator;
        this.rvItems = rvItems;
        this.llSubscriptions = llSubscriptions;
        this.txtAbout = txtAbout;
        this.btnAddCountry = btnAddCountry;
        this.impTxt = impTxt;
        this.btnSeeAllReactions = btnSeeAllReactions;
        this.btnMutual = btnMutual;
        this.btnAdd = btnAdd;
        this.btnGoChat = btnGoChat;
        this.tvltuHallat = tvltuHallat;
        this.txBtnTamame = txBtnTamame;
        this.reactionLike = reactionLike;
        this.tvHint = tvHint;
        this.txtName = txtName;
        this.imgState = imgState;
        this.txtTimezone = txtTimezone;
        this.btnTimezone = btnTimezone;
        this.rlSubscriptions = rlSubscriptions;
        // Each alias takes the same parameter as its base field, so both names hold one object and
        // neither is a copy.
        this.btnMenu = imgMenu;
        // The report popup (profile_report_*) opens from the report button and is anchored there.
        this.moreButton = imgReport;
        this.reportButton = imgReport;
        // adminActions is the btnMore image, while moreButton is imgReport, so the two "more"
        // names lead to different views.
        this.adminActions = btnMore;
        this.previousButton = btnGalleryPrev;
        this.nextButton = btnGalleryNext;
        // likeButton is the ExpressView imgSvipStar, not imgLike, imgHeart or cbLike.
        this.likeButton = imgSvipStar;
        this.viewPager = holder;
    }

    /** The gallery pager: the ViewPager2 {@link #holder}. */
    public ViewPager2 getGalleryPager() {
        return holder;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
