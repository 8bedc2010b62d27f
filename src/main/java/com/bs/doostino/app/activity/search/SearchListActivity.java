/*
 * Shows pages of users for one search chosen by intent extras, keeping in step the paging state
 * (page, cursor, hasMoreResults, running), the adapter's full item list and its filtered view.
 * onCreate reads the extras, wires the list, search box and sort toggle, then calls performSearch.
 * performSearch picks an endpoint from searchType and hands the call to enqueueSearch or
 * enqueueUsers. Their callbacks append unseen users and post onUsersLoaded or a DispatchTask to
 * the main thread. reload cancels the running call and resets paging before searching again, and
 * applyFilter rebuilds what is shown from what is loaded.
 */
package com.bs.doostino.app.activity.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.R;
import com.bs.doostino.app.activity.BaseActivity;
import com.bs.doostino.app.adapter.SearchListAdapter;
import com.bs.doostino.app.model.SearchResponse;
import com.bs.doostino.app.model.Users;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.innovattic.rangeseekbar.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

import app.list.FilterableAdapter;
import app.network2.ApiClient;
import app.searchlist.AdminActionMenu;
import app.searchlist.AgeRangeListener;
import app.searchlist.ClickDispatcher;
import app.searchlist.DispatchTask;
import app.searchlist.LoadMoreScrollListener;
import app.searchlist.NavigationClickListener;
import app.searchlist.RenameUserCallback;
import app.searchlist.SearchFilterViews;
import app.searchlist.TextRevealTask;
import app.searchlist.TypingState;
import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A list of users from one of the searches of the home screen. The "SearchType" extra picks the
 * search: all_new, alluser (admins), city, province, near, online, today, vip, region (the
 * "YourCity"/"YourProvince" extras) or custom (the filter extras Gender, MinAge, MaxAge, InCity,
 * InProvince, IsGallery, IsOnline). Pages load as the list reaches its end; the search box narrows
 * the loaded users at once and searches the server by name on the keyboard's search key. Tapping a
 * user opens the profile sheet; admins get a menu on a long press.
 */
public class SearchListActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1010;
    /**
     * Sent only with the alluser request; the other endpoints receive just the page number or a
     * cursor.
     */
    private static final int PAGE_SIZE = 30;

    public Toolbar toolbar;
    public TextView txtTitle;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LottieAnimationView lottieView;
    public View searchinLayout;
    public View empty;
    public EditText editSearch;
    public View txtAnchor;
    public ImageView imgViewType;
    public ImageView imgSort;
    public TextView txtAllUserInfo;
    public View radarView;
    public ImageView radarBack;
    public ViewGroup adLayoutBottom;
    public ViewGroup adLayout;
    public View floatFilter;
    public View floatBolt;
    public TextView txtSearchHint;

    public SearchListAdapter adapter;
    /**
     * Kept non-null because titleOf and performSearch switch on it, and a Java switch on a null
     * String throws.
     */
    public String searchType = "";
    /**
     * Starts at 1; reload sets it back to 1, and performSearch shows the full loading view only
     * when it is 1.
     */
    public int page = 1;
    /**
     * Cleared by onUsersLoaded when paging should stop, and always for near; reload sets it true
     * again.
     */
    public boolean hasMoreResults = true;
    /**
     * Paging token of the online search only, which sends this instead of a page number; reload
     * clears it to null.
     */
    public SearchResponse.Cursor cursor;
    /** Set while a profile sheet opened from the list is showing. */
    public boolean hintPending;

    /**
     * Name sent to the server; null, not empty, when the box was blank on the search key.
     */
    public String name;
    public String gender;
    /**
     * Used when the extras carry no MinAge/MaxAge. The filter dialog's seek bar stores ages minus
     * 18, so 18 is thumb 0 and 99 is thumb 81.
     */
    public int minAge = 18;
    public int maxAge = 99;
    public boolean inCity;
    public boolean inProvince;
    public boolean isGallery;
    public boolean isOnline;
    public String city;
    public String province;
    /**
     * Sent only by the alluser request; the sort icon flips it between desc and asc.
     */
    public String sort = "desc";
    /**
     * Local-only filter toggled by floatBolt; it is never sent to the server.
     */
    public boolean onlineOnly;
    /**
     * Span count of the grid, either 2 or 1, swapped by imgViewType.
     */
    private int columns = 2;
    /**
     * Last call handed to enqueueSearch or enqueueUsers, kept so reload and onDestroy can cancel
     * it.
     */
    private Call<?> running;

    /**
     * Gets the filters chosen in the filter dialog.
     */
    public interface FilterListener {
        /**
         * Receives the dialog's views so the listener reads the final radio, seek bar and switch
         * states when the dialog is applied.
         */
        void onFilter(SearchFilterViews views);
    }

    /**
     * Called when the typing animation of the search hint has shown the whole text.
     */
    public interface OnTypingDone {
        void invoke();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            searchType = extras.getString("SearchType", "");
            gender = extras.getString("Gender");
            minAge = extras.getInt("MinAge", minAge);
            maxAge = extras.getInt("MaxAge", maxAge);
            inCity = extras.getBoolean("InCity", false);
            inProvince = extras.getBoolean("InProvince", false);
            isGallery = extras.getBoolean("IsGallery", false);
            isOnline = extras.getBoolean("IsOnline", false);
            // Empty strings count as absent, so titleOf and the region and custom requests see
            // null rather than a blank city or province.
            city = emptyToNull(extras.getString("YourCity"));
            province = emptyToNull(extras.getString("YourProvince"));
        }
        if (searchType == null) searchType = "";
        // Must come after the extras are read, since the region title is taken from city or
        // province.
        txtTitle.setText(titleOf(searchType));

        Users.User me = AppPrefs.getProfile(this);
        // A missing profile counts as non-admin.
        boolean admin = me != null && me.isAdmin();
        adapter = new SearchListAdapter();
        adapter.items = new ArrayList();
        // applyFilter later replaces filteredItems with what passes the online-only filter.
        adapter.filteredItems = new ArrayList<>();
        adapter.activity = this;
        adapter.listener = new AdminActionMenu(this);
        adapter.cardType = admin ? SearchListAdapter.CardType.Card3 : SearchListAdapter.CardType.Card2;
        // hasBanner is static on FilterableAdapter, so every adapter shares it; it is reset here,
        // in reload and in onDestroy.
        FilterableAdapter.hasBanner = false;
        recyclerView.setLayoutManager(new GridLayoutManager(this, columns));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));

        // A pull-to-refresh starts over from page 1.
        refreshLayout.setOnRefreshListener(this::reload);

        // Ads never fill here.
        adLayout.setVisibility(View.GONE);
        adLayoutBottom.setVisibility(View.GONE);

        // Only alluser shows the sort icon, since it is the only request that sends sort.
        imgSort.setVisibility("alluser".equals(searchType) ? View.VISIBLE : View.GONE);
        imgSort.setOnClickListener(v -> {
            // The icon turns 180° for asc. reload fetches from the first page again because the
            // pages already loaded were sorted the other way.
            sort = "desc".equals(sort) ? "asc" : "desc";
            imgSort.setRotation("desc".equals(sort) ? 0f : 180f);
            reload();
        });
        // near and alluser hide the filter button; their requests in performSearch send no gender,
        // age or switch filters.
        floatFilter.setVisibility(filterable() ? View.VISIBLE : View.GONE);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke narrows only the users already loaded; the server is asked only
                // from the editor action below.
                applyFilter();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Other actions return false, so the default handling still applies to them.
            if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false;
            String text = editSearch.getText().toString().trim();
            // Trimmed, so "  sara " is sent as "sara", and a blank box clears the name filter.
            name = text.isEmpty() ? null : text;
            AppUiUtils.hideKeyboard(this);
            reload();
            return true;
        });
        // The hint animation and the first request start together.
        showSearchHint();
        performSearch();
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private boolean filterable() {
        return !"near".equals(searchType) && !"alluser".equals(searchType);
    }

    private String titleOf(String type) {
        switch (type) {
            case "all_new":
                return "کاربران جدید";
            case "alluser":
                return "همه کاربران";
            case "city":
                return "هم\u200cشهری\u200cها";
            case "province":
                return "هم\u200cاستانی\u200cها";
            case "near":
                return "نزدیک من";
            case "online":
                return "کاربران آنلاین";
            case "today":
                return "کاربران امروز";
            case "vip":
                return "کاربران ویژه";
            case "region":
                // The title is the city, else the province, else a fixed label.
                return city != null ? city : (province != null ? province : "جستجوی منطقه");
            default:
                return "نتیجه جستجو";
        }
    }

    /**
     * The hint types itself out under the search box, then fades after two seconds.
     */
    private void showSearchHint() {
        TypingState state = new TypingState();
        // The main looper's handler keeps every step of the reveal, and the hide afterwards, on
        // the UI thread.
        state.setHandler(new Handler(Looper.getMainLooper()));
        state.setRunning(true);
        txtSearchHint.setVisibility(View.VISIBLE);
        // The two-second delay counts from the end of the typing, not from its start.
        OnTypingDone done = () -> state.getHandler().postDelayed(() -> txtSearchHint.setVisibility(View.GONE), 2000);
        state.getHandler().post(new TextRevealTask(state, "اسم کسی رو بنویس و جستجو رو بزن", txtSearchHint, done, 0));
    }

    @Override
    public void onRetry() {
        // Asks again for the same page without resetting paging, so the page that failed is
        // requested again.
        performSearch();
    }

    /**
     * Starts over from the first page with the current filters.
     */
    public void reload() {
        // Cancelling first keeps a late answer for the old filters from being appended to the
        // cleared list.
        if (running != null) running.cancel();
        page = 1;
        cursor = null;
        hasMoreResults = true;
        FilterableAdapter.hasBanner = false;
        adapter.clearItems();
        // Run on the now-empty list so nothing stale stays on screen before the first page
        // arrives.
        applyFilter();
        performSearch();
    }

    /**
     * Requests the current page of the current search.
     */
    public void performSearch() {
        // Only the first page shows the full loading view; later pages load under the existing
        // list.
        if (page == 1) {
            // The swipe spinner is turned off because searchinLayout takes over as the loading
            // indicator.
            refreshLayout.setRefreshing(false);
            searchinLayout.setVisibility(View.VISIBLE);
            lottieView.playAnimation();
            empty.setVisibility(View.GONE);
        }
        // The radar sweep is started on every near request and stopped in stopLoading by
        // clearAnimation.
        if ("near".equals(searchType)) {
            radarView.setVisibility(View.VISIBLE);
            radarBack.setVisibility(View.VISIBLE);
            RotateAnimation sweep = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            sweep.setDuration(1500);
            sweep.setRepeatCount(Animation.INFINITE);
            sweep.setInterpolator(new LinearInterpolator());
            radarView.startAnimation(sweep);
        } else {
            radarView.setVisibility(View.GONE);
            radarBack.setVisibility(View.GONE);
        }
        com.bs.doostino.app.api.ApiCalls api = ApiClient.INSTANCE.getApiCalls(this);
        switch (searchType) {
            case "near":
                // near sends neither filters nor a page, and its answer comes whole.
                enqueueUsers(api.UserSearchNear());
                break;
            case "alluser":
                enqueueUsers(api.UserList(page, PAGE_SIZE, name, sort));
                break;
            case "online":
                // online pages by cursor instead of by page number.
                enqueueSearch(api.UserOnlineV2(cursor, name, gender, minAge, maxAge, inCity, inProvince, isGallery));
                break;
            case "today":
                enqueueSearch(api.UserSearchToday(gender, minAge, maxAge, inCity, inProvince, page, name, isGallery));
                break;
            case "vip":
                enqueueSearch(api.UserSearchVIP(gender, minAge, maxAge, inCity, inProvince, page, name, isGallery, isOnline, true));
                break;
            case "region":
                enqueueSearch(api.UserSearchRegion(gender, minAge, maxAge, city, province, page, name, isGallery));
                break;
            case "custom":
                // custom sends searchType itself, together with city and province.
                enqueueSearch(api.UserSearchFilter(searchType, gender, minAge, maxAge, inCity, inProvince, city, province, page, name, isGallery, isOnline, false));
                break;
            default:
                // Other types (all_new, city, province or any unknown one) use the filter endpoint
                // once a gender, the photo switch or the online switch is set, and the plain
                // search otherwise. For example, city with gender "female" goes to
                // UserSearchFilter, and city with no filter goes to UserSearch. Age and
                // inCity/inProvince alone do not change the choice.
                if (gender != null || isGallery || isOnline) {
                    enqueueSearch(api.UserSearchFilter(searchType, gender, minAge, maxAge, inCity, inProvince, city, province, page, name, isGallery, isOnline, false));
                } else {
                    enqueueSearch(api.UserSearch(searchType, page, name));
                }
        }
    }

    private void enqueueSearch(Call<SearchResponse> call) {
        // Stored before enqueue so a reload during the request can cancel it.
        running = call;
        call.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                // A non-success status or an empty body counts as failure, and the server's
                // response is shown instead of the retry view.
                if (!response.isSuccessful() || response.body() == null) {
                    failed(response, call);
                    return;
                }
                SearchResponse body = response.body();
                // The cursor is taken only from online answers; a null cursor ends paging in
                // onUsersLoaded.
                if ("online".equals(searchType)) cursor = body.getCursor();
                // A null user list counts as an empty page, which ends paging.
                final List<Users.User> list = body.getUsers() != null ? body.getUsers() : new ArrayList<Users.User>();
                append(list);
                // Posted to the main looper so onUsersLoaded runs after this callback returns. It
                // receives the page's size before duplicates are dropped, so a page made only of
                // already-listed users still keeps paging on.
                new Handler(Looper.getMainLooper()).post(() -> onUsersLoaded(SearchListActivity.this, list.size()));
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                // A cancelled call comes from reload or onDestroy and shows nothing; any other
                // failure stops loading and shows the retry state.
                if (!call.isCanceled()) stopLoading(true);
            }
        });
    }

    private void enqueueUsers(Call<Users> call) {
        running = call;
        call.enqueue(new Callback<Users>() {
            @Override
            public void onResponse(Call<Users> call, Response<Users> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    failed(response, call);
                    return;
                }
                if ("near".equals(searchType)) {
                    // The nearby list comes whole, in one answer.
                    hasMoreResults = false;
                }
                Users users = response.body();
                append(users.getUsers() != null ? users.getUsers() : new ArrayList<Users.User>());
                // Users answers go to DispatchTask with the whole response rather than to
                // onUsersLoaded.
                new Handler(Looper.getMainLooper()).post(new DispatchTask(0, users, SearchListActivity.this, false));
            }

            @Override
            public void onFailure(Call<Users> call, Throwable t) {
                if (!call.isCanceled()) stopLoading(true);
            }
        });
    }

    private void failed(Response<?> response, Call<?> call) {
        // Passes false because the server's answer is shown through showResponse instead of the
        // retry view.
        stopLoading(false);
        showResponse(Boolean.FALSE, response, call.request());
    }

    private void stopLoading(boolean retry) {
        // The loading row is removed on every outcome.
        adapter.removeBanner();
        refreshLayout.setRefreshing(false);
        searchinLayout.setVisibility(View.GONE);
        lottieView.cancelAnimation();
        radarView.clearAnimation();
        // Only a network failure passes true and reaches showContent.
        if (retry) showContent(Boolean.TRUE);
    }

    /**
     * Appends a page: the loading row goes first, then users already listed are skipped.
     */
    private void append(List<Users.User> list) {
        // Removed first so that before counts only real items and the inserted range lines up with
        // them.
        adapter.removeBanner();
        int before = adapter.items.size();
        for (Users.User user : list) {
            // Each user is checked against all of items, including those added earlier in this
            // loop, so a user repeated within one page is added once.
            if (!contains(user.getId())) adapter.items.add(user);
        }
        // Only the new range is notified. For example, with 30 users listed and 30 arriving of
        // which 5 are known, this becomes notifyItemRangeInserted(30, 25).
        adapter.notifyItemRangeInserted(before, adapter.items.size() - before);
    }

    private boolean contains(String id) {
        for (Object item : adapter.items) {
            // Non-user items and users without an id never match, and equals with a null id is
            // false, so a user with no id is always added.
            if (item instanceof Users.User && ((Users.User) item).getId() != null && ((Users.User) item).getId().equals(id)) return true;
        }
        return false;
    }

    /**
     * After a page arrived: count is the number of users in it. No users means the end of the
     * list.
     */
    public static void onUsersLoaded(SearchListActivity activity, int count) {
        activity.stopLoading(false);
        activity.container.setVisibility(View.GONE);
        // online keeps paging only while answers bring both a cursor and users, so 20 users with a
        // null cursor stops. Other types keep paging on any non-empty page, except near, which
        // never pages.
        if ("online".equals(activity.searchType)) activity.hasMoreResults = activity.cursor != null && count > 0;
        else activity.hasMoreResults = count > 0 && !"near".equals(activity.searchType);
        // Refiltered so the new users go through the search text and the online-only switch.
        activity.applyFilter();
        // The empty view depends on every loaded user, not on what the filter shows.
        activity.empty.setVisibility(activity.adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
        activity.txtAllUserInfo.setText(AppUiUtils.formatNumber(activity.adapter.items.size()) + " کاربر");
    }

    /**
     * The search box's text and the online-only switch narrow the loaded users.
     */
    public void applyFilter() {
        String text = editSearch.getText().toString();
        // Without onlineOnly, the adapter's own Filter handles the text.
        if (!onlineOnly) {
            adapter.getFilter().filter(text);
            return;
        }
        List<Object> shown = new ArrayList<>();
        for (Object item : adapter.items) {
            if (item instanceof Users.User) {
                Users.User user = (Users.User) item;
                // A case-sensitive substring test on the name. Users with no online info are left
                // out, and so are users with no name whenever text is set.
                if (user.getOnline() != null && user.getOnline().isStatus() && (text.isEmpty() || user.getName() != null && user.getName().contains(text))) {
                    shown.add(user);
                }
            }
        }
        // filterText gets the fixed value "online" here, not the typed text.
        adapter.filterText = "online";
        // Only users are kept, so non-user items such as the banner are left out of the shown
        // list.
        adapter.filteredItems = shown;
        adapter.notifyDataSetChanged();
    }

    /**
     * Admin: the user's name is replaced by the neutral "کاربر".
     */
    public static void updateAdminProfile(SearchListActivity activity, Users.User user, int position) {
        Users.User me = AppPrefs.getProfile(activity);
        // Does nothing without a saved admin profile.
        if (me == null || !me.isAdmin()) return;
        // The rename callback is given the user and its row position.
        ApiClient.INSTANCE.getApiCalls(activity).adminProfileNameSet(user.getId(), "کاربر")
                .enqueue(new RenameUserCallback(activity, user, position));
    }

    /** Switches between two cards a row and one. */
    public void imgViewType() {
        // Flips between 2 and 1. The icon turns 90° in single-column mode, and
        // notifyDataSetChanged rebinds every card for the new width.
        columns = columns == 2 ? 1 : 2;
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(columns);
        imgViewType.setRotation(columns == 2 ? 0f : 90f);
        adapter.notifyDataSetChanged();
    }

    /** Shows only the loaded users who are online now, or everyone again. */
    public void floatBolt() {
        onlineOnly = !onlineOnly;
        // Full opacity marks the switch as on, and 0.6 as off.
        floatBolt.setAlpha(onlineOnly ? 1f : 0.6f);
        applyFilter();
        if (onlineOnly) AppUiUtils.showToast(this, "فقط کاربران آنلاین", android.widget.Toast.LENGTH_SHORT);
    }

    /**
     * Opens the filter dialog: gender, age range, with photo, online now.
     */
    public void filter() {
        final SearchFilterViews views = new SearchFilterViews();
        int pad = AppUiUtils.dpToPx(this, 12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        RadioGroup genders = new RadioGroup(this);
        genders.setOrientation(RadioGroup.HORIZONTAL);
        views.setRadioFirst(radio("آقا", "male".equals(gender)));
        views.setRadioSecond(radio("خانم", "female".equals(gender)));
        views.setRadioThird(radio("همه", gender == null));
        genders.addView(views.getRadioFirst());
        genders.addView(views.getRadioSecond());
        genders.addView(views.getRadioThird());
        root.addView(genders);

        TextView ageLabel = new TextView(this);
        ageLabel.setText(minAge + " تا " + maxAge + " سال");
        views.setAgeLabel(ageLabel);
        root.addView(ageLabel);
        RangeSeekBar ageBar = new RangeSeekBar(this, null);
        // The bar counts from 0, so ages are stored minus 18: the defaults 18 and 99 become thumbs
        // 0 and 81, and the listener below adds 18 back.
        ageBar.setMinThumbValue(minAge - 18);
        ageBar.setMaxThumbValue(maxAge - 18);
        ageBar.setSeekBarChangeListener(new AgeRangeListener(views));
        views.setAgeRangeSeekBar(ageBar);
        root.addView(ageBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUiUtils.dpToPx(this, 40)));

        views.setSwitchFirst(switchRow(root, "فقط با عکس", isGallery, views, 0));
        views.switchSecond = switchRow(root, "فقط آنلاین", isOnline, views, 1);

        views.setFilterListener(v -> {
            // With neither male nor female checked, gender becomes null, which performSearch
            // treats as no gender filter.
            gender = v.getRadioFirst().isChecked() ? "male" : v.getRadioSecond().isChecked() ? "female" : null;
            minAge = v.getAgeRangeSeekBar().getMinThumbValue() + 18;
            maxAge = v.getAgeRangeSeekBar().getMaxThumbValue() + 18;
            isGallery = v.getSwitchFirst().isChecked();
            isOnline = v.switchSecond.isChecked();
            // Applied filters restart the search from page 1.
            reload();
        });
        AppUiUtils.showCustomViewDialog(this, root, "فیلتر", "اعمال", "انصراف", view -> {
            // The filters change only when the dialog hands back a non-null view.
            if (view != null && views.getFilterListener() != null) views.getFilterListener().onFilter(views);
        }).show();
    }

    private RadioButton radio(String text, boolean checked) {
        RadioButton button = new RadioButton(this);
        // Each button needs its own id so the RadioGroup keeps the three buttons mutually
        // exclusive.
        button.setId(View.generateViewId());
        button.setText(text);
        button.setChecked(checked);
        return button;
    }

    private SwitchMaterial switchRow(LinearLayout root, String text, boolean checked, SearchFilterViews views, int kind) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(this);
        label.setText(text);
        // Zero width with weight 1 lets the label fill the row and pushes the switch to the end.
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        SwitchMaterial sw = new SwitchMaterial(this);
        sw.setChecked(checked);
        row.addView(sw);
        root.addView(row);
        // Tapping the label flips the switch too.
        if (kind == 0) {
            views.setViewFirst(label);
            label.setOnClickListener(new ClickDispatcher(views, 0));
        } else {
            views.setViewSecond(label);
            label.setOnClickListener(new NavigationClickListener(views, 0));
        }
        return sw;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a late answer from reaching the destroyed views, and the static
        // hasBanner is reset so it does not carry over to other screens.
        if (running != null) running.cancel();
        FilterableAdapter.hasBanner = false;
        super.onDestroy();
    }
}
