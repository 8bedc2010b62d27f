/*
 * Shows two lists chosen by tabs. Tab 0 loads blocked users from the server page by page, with the
 * reply handled by BlockListCallback. Tab 1 shows the locally stored spammers from SpamHelper in a
 * SpamListAdapter. Selecting a tab clears items and senders and resets page to 1 before loading.
 * On the spam tab, tapping a name opens that profile, and tapping a row asks for confirmation
 * before removing the sender. Removal takes the sender out of SpamHelper and out of senders, then
 * rebuilds the list.
 */
package com.bs.doostino.app.activity.block;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.R;
import com.bs.doostino.app.activity.spam.SpamListAdapter;
import com.bs.doostino.app.helper.SpamHelper;
import com.bs.doostino.app.model.ChatHistory;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.tabs.TabLayout;

import app.dialog.ActionEvent;
import app.dialog.DialogButtonListener;
import app.network2.ApiClient;
import profile.ProfileCallback;

import java.util.ArrayList;
import java.util.List;

public class BlockActivity extends AppCompatActivity {

    @BindView(R.id.adLayout)
    ViewGroup adLayout;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.progress_bar)
    DotProgressBar progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtInfo)
    TextView txtInfo;

    public boolean canLoadMore = true;
    public static final int INITIAL_INDEX;

    public boolean isLoading = false;
    public SpamListAdapter spamListAdapter;
    /**
     * Cleared on every tab selection together with senders.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Backs the spam list; cleared on every tab selection and then replaced by the list SpamHelper
     * returns when tab 1 is chosen.
     */
    public List<ChatHistory.Sender> senders = new ArrayList<>();

    /**
     * Page number sent to UserBlockGet; reset to 1 whenever a tab is selected.
     */
    public int page = 1;

    public BlockListAdapter blockListAdapter;

    static {
        INITIAL_INDEX = 0;
    }

    /**
     * Shows the progress bar and the blocked-list explanation, then requests the current page; the
     * reply goes to a BlockListCallback for this activity.
     */
    public final void loadBlockedUsers() {
        progressBar.setVisibility(View.VISIBLE);
        txtInfo.setText("\u06a9\u0633\u0627\u06cc\u06cc \u06a9\u0647 \u0628\u0644\u0627\u06a9\u0634\u0648\u0646 \u06a9\u0631\u062f\u06cc\u060c \u0627\u06cc\u0646\u062c\u0627 \u0644\u06cc\u0633\u062a \u0645\u06cc\u200c\u0634\u0646 \u0648 \u062f\u06cc\u06af\u0647 \u0646\u0645\u06cc\u200c\u062a\u0648\u0646\u0646 \u0628\u0647\u062a \u067e\u06cc\u0627\u0645 \u0628\u062f\u0646 \u06cc\u0627 \u0622\u062e\u0631\u06cc\u0646 \u062d\u0636\u0648\u0631\u062a \u0631\u0648 \u0628\u0628\u06cc\u0646\u0646");
        ApiClient.getApiCalls(BlockActivity.this).UserBlockGet(page).enqueue(new BlockListCallback(BlockActivity.this));
    }

    /**
     * Rebuilds the spam list from scratch: a new SpamListAdapter over the current senders replaces
     * any earlier one, and this runs again after each removal.
     */
    public final void setupRecyclerView() {
        if (spamListAdapter != null) {
            spamListAdapter = null;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The divider is added only when none exists, because repeated calls would otherwise stack
        // one divider per rebuild.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(this.recyclerView.getContext(), linearLayoutManager.getOrientation()));
        }
        spamListAdapter = new SpamListAdapter(this, senders);
        recyclerView.setAdapter(spamListAdapter);


        spamListAdapter.itemListener = new SpamListAdapter.ItemActionListener() {
            // A tap on a name requests that profile and hands the reply to ProfileCallback.
            public void onProfileClick(String profileId) {
                ApiClient.getApiCalls(BlockActivity.this).profileUser(profileId).enqueue(new ProfileCallback(BlockActivity.this));
            }

            public void onItemClick(final ChatHistory.Sender item, final int position) {

                BlockActivity blockActivity = BlockActivity.this;
                // The removal runs only inside the dialog's button listener, not when the row is
                // tapped.
                AppUiUtils.showActionDialog(blockActivity, "حذف کاربر از لیست", blockActivity.getString(2131951705), null, "حذف کن", item.getName() + " از لیست اسپمرها خارج بشه؟", null, new DialogButtonListener() {
                    public void onButtonClick(ActionEvent actionEvent) {
                        // The spammer is removed from storage first, then from senders.
                        // setupRecyclerView then builds a fresh adapter before notifyItemRemoved
                        // is sent with the position captured at tap time.
                        SpamHelper.removeSpammer(BlockActivity.this, item);
                        senders.remove(item);
                        setupRecyclerView();
                        spamListAdapter.notifyItemRemoved(position);
                    }
                }, null, null, 2131231133, null).show();
            }
        };
        progressBar.setVisibility(View.GONE);
        // The empty view appears once senders has no entries, for example after removing the last
        // spammer.
        empty.setVisibility(this.senders.size() != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558438);
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BlockActivity.this.onBackPressed();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both lists and the page counter are reset before either tab loads, so entries
                // from the other tab are not carried over.
                items.clear();
                senders.clear();
                page = 1;
                // Only positions 0 and 1 load anything; any other tab leaves the cleared state.
                switch (tab.getPosition()) {
                    case 0:
                        loadBlockedUsers();
                        break;
                    case 1:
                        txtInfo.setText("\u06a9\u0633\u0627\u06cc\u06cc \u06a9\u0647 \u062a\u0648\u06cc \u0686\u062a\u0631\u0648\u0645\u200c \u06af\u0632\u0627\u0631\u0634\u0634\u0648\u0646 \u06a9\u0631\u062f\u06cc \u06cc\u0627 \u067e\u06cc\u0627\u0645\u200c\u0647\u0627\u0634\u0648\u0646 \u0631\u0648 \u0645\u062e\u0641\u06cc \u06a9\u0631\u062f\u06cc\u060c \u0627\u06cc\u0646\u062c\u0627 \u0644\u06cc\u0633\u062a \u0645\u06cc\u200c\u0634\u0646");
                        // senders is replaced with the stored list rather than filled, so the list
                        // cleared just above is dropped.
                        senders = SpamHelper.getSpamList();
                        setupRecyclerView();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // With no extras, tab 1 is selected, which triggers onTabSelected and shows the spam list.
        // With extras, the "tab" string must be present. A value of "blockme" selects tab 1 and
        // then calls loadBlockedUsers, while any other value selects no tab here.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("tab").equals("blockme")) {
                tabLayout.getTabAt(1).select();
                loadBlockedUsers();
            }
        } else
            tabLayout.getTabAt(1).select();
    }
}
