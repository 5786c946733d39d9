/*
 * Lists the packages on the clean white list and lets the user remove one row or all of them. An
 * info icon opens the guide screen. The presenter loads the rows in the background and posts them
 * to showItems. The activity and adapter share one row list, which click handlers edit directly
 * while the presenter rewrites the stored set. On finish, the caller that used request code 1001
 * gets RESULT_OK with the remaining row count under "count".
 */
package com.pririvo.mvp.ui.hiboard.whitelist.clean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.pririvo.mvp.ui.activity.BaseActivity;
import com.pririvo.mvp.ui.hiboard.whitelist.WhiteListGuideActivity;
import com.pririvo.mvp.ui.hiboard.whitelist.boost.BoostWhiteListDecoration;

import java.util.ArrayList;
import java.util.List;

public class CleanWhiteListActivity extends BaseActivity implements CleanWhiteListView {

    private CleanWhiteListPresenter presenter;
    /**
     * Shared by reference with the adapter. Removals here and in the presenter's storage are kept
     * in step by the click handlers.
     */
    private List<CleanWhiteListItem> items = new ArrayList<>();
    private TextView toolbarTitle;
    private ImageView menuIcon;
    private RecyclerView recyclerView;
    private CleanWhiteListAdapter adapter;
    private ConstraintLayout emptyLayout;
    private RelativeLayout removeAllLayout;
    private TextView removeAllButton;
    private View dividerShadow;
    private ProgressBar progressBar;


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CleanWhiteListActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_whitelist);
        // initViews must come first: setupAdapter needs recyclerView, and showItems needs the
        // layouts that initViews looks up.
        initViews();
        setupAdapter();
    }

    private void setupAdapter() {
        presenter = new CleanWhiteListPresenter(this, this);
        // Loading starts before the adapter exists. That works because the result is posted to the
        // main thread and can only run after onCreate has returned.
        presenter.loadItems();
        adapter = new CleanWhiteListAdapter(items, presenter);
        // Clicks on the row's remove view are delivered to the child-click listener below.
        adapter.addChildClickViewIds(R.id.tv_item_whitelist_remove);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Guards against a position beyond the list, such as a click that lands after the rows
            // were cleared.
            if (position < items.size()) {
                // Removes the stored name first, then the row, and then tells the adapter which
                // position went.
                presenter.removeApp(items.get(position));
                items.remove(position);
                // Removing the last row swaps the remove-all bar for the empty layout.
                if (items.size() == 0) {
                    removeAllLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                adapter1.notifyItemRemoved(position);
            }
        });
    }

    private void initViews() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        dividerShadow = findViewById(R.id.divider_line_bottom_shadow);
        emptyLayout = findViewById(R.id.empty_layout);
        menuIcon = findViewById(R.id.img_menu);
        menuIcon.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.loading_progress);
        menuIcon.setImageResource(R.mipmap.ic_whitelist_info);
        menuIcon.setOnClickListener(v -> {
            // Opens the guide with its new-task flag from WhiteListGuideActivity.start.
            WhiteListGuideActivity.start(CleanWhiteListActivity.this);
        });
        toolbarTitle.setText(getString(R.string.setting_clean_whitelist));
        recyclerView = findViewById(R.id.clean_whitelist_rv);
        // Reuses the boost screen's divider: a 0.5dp gap per row with an inset hairline.
        recyclerView.addItemDecoration(new BoostWhiteListDecoration(this));
        removeAllLayout = findViewById(R.id.allapps_remove_layout);
        removeAllButton = findViewById(R.id.tv_remove_all);
        removeAllButton.setOnClickListener(v -> {
            // Clears the rows and the screen first, then writes an empty set to storage.
            items.clear();
            removeAllLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            presenter.clearAll();
        });
    }

    @Override
    public View getListView() {
        return recyclerView;
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // Removals edit both the rows and storage, so the remaining row count matches what is
        // stored for installed apps.
        data.putExtra("count", items.size());
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    @Override
    public void showItems(List<CleanWhiteListItem> items) {
        progressBar.setVisibility(View.GONE);
        // With no rows, only the empty layout is shown. The shadow and remove-all bar are not made
        // visible.
        if (items == null || items.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Appends to the shared list rather than replacing it.
        this.items.addAll(items);
        dividerShadow.setVisibility(View.VISIBLE);
        removeAllLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
