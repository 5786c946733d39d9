/*
 * Lists installed apps, each with a switch that adds it to or removes it from the boost white
 * list. The presenter fetches the apps on a background executor and hands them back through
 * showApps on the main thread. The presenter also owns the white list that the adapter reads and
 * the switches change. On finish, the caller that used request code 1002 gets RESULT_OK with the
 * white list's size under "count".
 */
package com.pririvo.mvp.ui.hiboard.whitelist.boost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.pririvo.mvp.model.scan.PackageItem;
import com.pririvo.mvp.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BoostWhiteLIstActivity extends BaseActivity implements BoostWhiteListView {


    private BoostWhiteListPresenter presenter;
    private BoostWhiteListAdapter adapter;

    /**
     * The adapter is given this same list instance, so rows appended here show up once the adapter
     * is notified.
     */
    private List<PackageItem> apps = new ArrayList<>();

    private RecyclerView recyclerView;

    private TextView toolbarTitle;

    private ProgressBar progressBar;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BoostWhiteLIstActivity.class);
        activity.startActivityForResult(intent, 1002);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_whitelist);
        initViews();
        // Must run after initViews, which creates the presenter and the views that showApps
        // updates.
        loadApps();
    }

    private void loadApps() {
        presenter.loadApps();
    }

    private void initViews() {
        // The presenter is built before the adapter because the adapter queries it for every row
        // it binds.
        presenter = new BoostWhiteListPresenter(this, this);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.setting_boost_whitelist));
        recyclerView = findViewById(R.id.boost_whitelist_rv);
        progressBar = findViewById(R.id.loading_progress);
        adapter = new BoostWhiteListAdapter(apps, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BoostWhiteListDecoration(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showApps(List<PackageItem> items) {
        progressBar.setVisibility(View.GONE);
        // Appends to the list the adapter already holds rather than replacing it, then redraws all
        // rows.
        apps.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View getListView() {
        // The presenter posts its result through this view, so showApps runs on the main thread.
        return recyclerView;
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // The count is the size of the presenter's list. Names loaded from preferences count even
        // if no row shows them.
        data.putExtra("count", presenter.getWhiteList().size());
        setResult(RESULT_OK, data);
        super.finish();
    }

}
