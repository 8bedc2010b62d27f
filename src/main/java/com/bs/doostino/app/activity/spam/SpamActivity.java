/*
 * Shows the stored spam senders in a vertical list with dividers, and shows an empty-state view
 * when there are none. onCreate binds the views, makes the toolbar's navigation icon act as back,
 * loads the senders from SpamHelper and calls refreshList. refreshList builds the adapter on its
 * first call and only notifies it on later calls. SpamItemListener edits the senders list and
 * calls refreshList again after a removal.
 */
package com.bs.doostino.app.activity.spam;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bs.doostino.app.R;
import com.bs.doostino.app.helper.SpamHelper;
import com.bs.doostino.app.model.ChatHistory;

import java.util.ArrayList;
import java.util.List;

public class SpamActivity extends AppCompatActivity {
    public SpamListAdapter adapter;

    @BindView(R.id.adLayout)
    ViewGroup adLayout;

    @BindView(R.id.empty)
    View empty;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Once refreshList has built the adapter, the adapter shares this list by reference, so later
     * edits must change the list in place. Assigning a new list afterwards would leave the adapter
     * showing the old one.
     */
    public List<ChatHistory.Sender> senders = new ArrayList();

    public final void refreshList() {
        if (this.adapter == null) {
            // First call: set up the list, its divider and the adapter
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.addItemDecoration(new DividerItemDecoration(this.recyclerView.getContext(), linearLayoutManager.getOrientation()));
            SpamListAdapter spamListAdapter = new SpamListAdapter(this, this.senders);
            this.adapter = spamListAdapter;
            this.recyclerView.setAdapter(spamListAdapter);
            this.adapter.itemListener = new SpamItemListener(this);
        } else {
            this.adapter.notifyDataSetChanged();
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so the empty view shows only when the list has no
        // senders.
        this.empty.setVisibility(this.senders.size() == 0 ? 0 : 8);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spam);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SpamActivity.this.onBackPressed();
            }
        });
        this.senders = SpamHelper.getSpamList();
        refreshList();
    }
}
