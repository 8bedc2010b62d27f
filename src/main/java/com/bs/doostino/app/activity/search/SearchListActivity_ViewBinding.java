/*
 * Binds the search list screen's views into the activity's fields and wires three of them to click
 * methods. Each lookup uses Butter Knife's required-view helpers, which throw with the given field
 * description if the id is absent or the view has the wrong type. The three clickable views are
 * also kept on the binding, so unbind can later remove their listeners from the same views.
 */
package com.bs.doostino.app.activity.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bs.doostino.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchListActivity_ViewBinding implements Unbinder {
    /**
     * Takes the activity to fill and the root view to search; every field below is set from a
     * child of that root.
     */
    public SearchListActivity_ViewBinding(final SearchListActivity activity, View view) {
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.txtTitle = Utils.castView(Utils.findRequiredView(view, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
        activity.refreshLayout = Utils.castView(Utils.findRequiredView(view, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        activity.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.lottieView = Utils.castView(Utils.findRequiredView(view, R.id.lottie, "field 'lottieView'"), R.id.lottie, "field 'lottieView'", LottieAnimationView.class);
        // searchinLayout, empty and txtAnchor are kept as plain View with no cast.
        activity.searchinLayout = Utils.findRequiredView(view, R.id.layout_searching, "field 'searchinLayout'");
        activity.empty = Utils.findRequiredView(view, R.id.empty, "field 'empty'");
        activity.editSearch = Utils.castView(Utils.findRequiredView(view, R.id.edit_search, "field 'editSearch'"), R.id.edit_search, "field 'editSearch'", EditText.class);
        activity.txtAnchor = Utils.findRequiredView(view, R.id.txt_anchor, "field 'txtAnchor'");
        // The description names both the field and the method because this view is bound to a
        // field and also routes clicks.
        View view2 = Utils.findRequiredView(view, R.id.img_view_type, "field 'imgViewType' and method 'imgViewType'");
        activity.imgViewType = Utils.castView(view2, R.id.img_view_type, "field 'imgViewType'", ImageView.class);
        this.imgViewTypeView = view2;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a burst
        // of taps calls imgViewType only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.imgViewType();
            }
        });
        activity.imgSort = Utils.castView(Utils.findRequiredView(view, R.id.img_sort, "field 'imgSort'"), R.id.img_sort, "field 'imgSort'", ImageView.class);
        activity.txtAllUserInfo = Utils.castView(Utils.findRequiredView(view, R.id.txt_UserSpecification, "field 'txtAllUserInfo'"), R.id.txt_UserSpecification, "field 'txtAllUserInfo'", TextView.class);
        // radarView is cast only to View, so any view type at this id is accepted.
        activity.radarView = Utils.castView(Utils.findRequiredView(view, R.id.radar_radar_view, "field 'radarView'"), R.id.radar_radar_view, "field 'radarView'", View.class);
        activity.radarBack = Utils.castView(Utils.findRequiredView(view, R.id.radar_img_back, "field 'radarBack'"), R.id.radar_img_back, "field 'radarBack'", ImageView.class);
        activity.adLayoutBottom = Utils.castView(Utils.findRequiredView(view, R.id.native_ads_view_bottom, "field 'adLayoutBottom'"), R.id.native_ads_view_bottom, "field 'adLayoutBottom'", ViewGroup.class);
        activity.adLayout = Utils.castView(Utils.findRequiredView(view, R.id.native_ads_view, "field 'adLayout'"), R.id.native_ads_view, "field 'adLayout'", ViewGroup.class);
        // floatFilter is stored as a plain View, and its clicks call filter on the activity.
        View view3 = Utils.findRequiredView(view, R.id.float_filter, "field 'floatFilter' and method 'filter'");
        activity.floatFilter = view3;
        this.floatFilterView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.filter();
            }
        });
        // Follows the floatFilter pattern: a plain View field whose clicks are forwarded to
        // floatBolt.
        View view4 = Utils.findRequiredView(view, R.id.float_bolt, "field 'floatBolt' and method 'floatBolt'");
        activity.floatBolt = view4;
        this.floatBoltView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.floatBolt();
            }
        });
        activity.txtSearchHint = Utils.castView(Utils.findRequiredView(view, R.id.txt_search_hint, "field 'txtSearchHint'"), R.id.txt_search_hint, "field 'txtSearchHint'", TextView.class);
    }

    /**
     * These are kept only so unbind can reach the views whose listeners it clears; the activity
     * fields are not reset.
     */
    public final View imgViewTypeView;
    public final View floatFilterView;
    public final View floatBoltView;

    /** Drops the click listeners this binding set. */
    @Override
    public void unbind() {
        // Clearing each listener stops later clicks from reaching the activity after unbind.
        this.imgViewTypeView.setOnClickListener(null);
        this.floatFilterView.setOnClickListener(null);
        this.floatBoltView.setOnClickListener(null);
    }
}
