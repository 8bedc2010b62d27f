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
import com.radarview.RadarViewC;

import bind.DebouncingClickListener;
import bind.ItemHolder;

/**
 * Binds SearchListActivity's views. Every lookup is required, and the quoted description names the
 * field, plus the method where there is one, in the error raised for a missing or mistyped view.
 */
public class SearchListActivity_ViewBinding implements Unbinder {
    public SearchListActivity_ViewBinding(final SearchListActivity activity, View view) {
        activity.toolbar = ItemHolder.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.txtTitle = ItemHolder.castView(ItemHolder.findRequiredView(R.id.txt_title, view, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
        activity.refreshLayout = ItemHolder.castView(ItemHolder.findRequiredView(R.id.refreshLayout, view, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        activity.recyclerView = ItemHolder.castView(ItemHolder.findRequiredView(R.id.recyclerView, view, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.lottieView = ItemHolder.castView(ItemHolder.findRequiredView(R.id.lottie, view, "field 'lottieView'"), R.id.lottie, "field 'lottieView'", LottieAnimationView.class);
        // searchinLayout, empty and txtAnchor are bound as plain View with no cast, so these ids
        // may point to any view type.
        activity.searchinLayout = ItemHolder.findRequiredView(R.id.layout_searching, view, "field 'searchinLayout'");
        activity.empty = ItemHolder.findRequiredView(R.id.empty, view, "field 'empty'");
        activity.editSearch = ItemHolder.castView(ItemHolder.findRequiredView(R.id.edit_search, view, "field 'editSearch'"), R.id.edit_search, "field 'editSearch'", EditText.class);
        activity.txtAnchor = ItemHolder.findRequiredView(R.id.txt_anchor, view, "field 'txtAnchor'");
        // The description names both a field and a method because this view also gets a click
        // handler.
        View view2 = ItemHolder.findRequiredView(R.id.img_view_type, view, "field 'imgViewType' and method 'imgViewType'");
        activity.imgViewType = ItemHolder.castView(view2, R.id.img_view_type, "field 'imgViewType'", ImageView.class);
        // Each view that gets a click handler is also held on the binding, apart from the activity
        // field.
        this.imgViewTypeView = view2;
        // DebouncingClickListener forwards only debounced clicks, so rapid repeated taps do not
        // call imgViewType several times.
        view2.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                activity.imgViewType();
            }
        });
        activity.imgSort = ItemHolder.castView(ItemHolder.findRequiredView(R.id.img_sort, view, "field 'imgSort'"), R.id.img_sort, "field 'imgSort'", ImageView.class);
        activity.txtAllUserInfo = ItemHolder.castView(ItemHolder.findRequiredView(R.id.txt_UserSpecification, view, "field 'txtAllUserInfo'"), R.id.txt_UserSpecification, "field 'txtAllUserInfo'", TextView.class);
        activity.radarView = ItemHolder.castView(ItemHolder.findRequiredView(R.id.radar_radar_view, view, "field 'radarView'"), R.id.radar_radar_view, "field 'radarView'", RadarViewC.class);
        activity.radarBack = ItemHolder.castView(ItemHolder.findRequiredView(R.id.radar_img_back, view, "field 'radarBack'"), R.id.radar_img_back, "field 'radarBack'", ImageView.class);
        activity.adLayoutBottom = ItemHolder.castView(ItemHolder.findRequiredView(R.id.native_ads_view_bottom, view, "field 'adLayoutBottom'"), R.id.native_ads_view_bottom, "field 'adLayoutBottom'", ViewGroup.class);
        activity.adLayout = ItemHolder.castView(ItemHolder.findRequiredView(R.id.native_ads_view, view, "field 'adLayout'"), R.id.native_ads_view, "field 'adLayout'", ViewGroup.class);
        // floatFilter is kept as a plain View. Only its click handler ties it to filter().
        View view3 = ItemHolder.findRequiredView(R.id.float_filter, view, "field 'floatFilter' and method 'filter'");
        activity.floatFilter = view3;
        this.floatFilterView = view3;
        view3.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                activity.filter();
            }
        });
        // floatBolt follows the same pattern: a plain View field, held on the binding, with a
        // debounced click that calls floatBolt().
        View view4 = ItemHolder.findRequiredView(R.id.float_bolt, view, "field 'floatBolt' and method 'floatBolt'");
        activity.floatBolt = view4;
        this.floatBoltView = view4;
        view4.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                activity.floatBolt();
            }
        });
        activity.txtSearchHint = ItemHolder.castView(ItemHolder.findRequiredView(R.id.txt_search_hint, view, "field 'txtSearchHint'"), R.id.txt_search_hint, "field 'txtSearchHint'", TextView.class);
    }

    /**
     * These are assigned once in the constructor. Each holds a view that received a click
     * listener.
     */
    public final View imgViewTypeView;
    public final View floatFilterView;
    public final View floatBoltView;
}
