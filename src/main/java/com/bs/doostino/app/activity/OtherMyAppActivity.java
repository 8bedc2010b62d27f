/*
 * Shows a vertical list of other apps. onCreate builds a fixed in-memory list of OtherMyApp
 * entries and hands it to an OtherMyAppListAdapter in the bound RecyclerView, and the toolbar's up
 * arrow acts as back. The adapter's apps and activityRef fields are assigned directly: apps before
 * the adapter is attached, and activityRef right after.
 */
package com.bs.doostino.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bs.doostino.app.adapter.OtherMyAppListAdapter;
import com.bs.doostino.app.model.OtherMyApp;

import reference.ActivityReference;

import java.util.ArrayList;

public class OtherMyAppActivity extends AppCompatActivity {

    @BindView(2131362754)
    RecyclerView recyclerView;
    @BindView(2131363014)
    Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558458);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ArrayList<OtherMyApp> arrayList = new ArrayList<>();
        // The list holds exactly one entry; more entries would be added here, before the adapter
        // receives the list.
        arrayList.add(new OtherMyApp("example.followers.client", "فالور بگیر پلاس", "افزایش فالور اینستاگرام توسط کاربران 100 درصد ایرانی و فعال", 2131231152));
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal, not reversed,
        // item order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        OtherMyAppListAdapter otherMyAppListAdapter = new OtherMyAppListAdapter();
        otherMyAppListAdapter.apps = arrayList;
        getLayoutInflater();
        recyclerView.setAdapter(otherMyAppListAdapter);
        // Assigned after setAdapter but still inside onCreate, so the adapter has its
        // ActivityReference before rows are laid out.
        otherMyAppListAdapter.activityRef = new ActivityReference(OtherMyAppActivity.this);

    }
}
