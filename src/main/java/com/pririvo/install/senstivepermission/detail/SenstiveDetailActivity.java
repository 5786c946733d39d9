/*
 * Shows the permission details for one SenstiveApp passed in the intent extra senstiveApp: the app
 * icon and name, the permissionCount figure, and a RecyclerView of its sensitive permissions under
 * an inflated header. start packs the extra and launches the screen. onCreate inflates the layout
 * and calls bindViews, which sets up the toolbar, list and adapter before reading the extra and,
 * only if it is present, calling bindAppInfo. The view-details button opens the system application
 * details screen for that package.
 */
package com.pririvo.install.senstivepermission.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.lib.tools.ToolUtils;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.list.CollectionUtils;
import com.pririvo.list.DividerDecoration;
import com.pririvo.locker.AppIconLoader;
import com.pririvo.install.senstivepermission.bean.SenstiveApp;
import com.pririvo.install.senstivepermission.bean.SenstivePermission;
import com.pririvo.mvp.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SenstiveDetailActivity extends BaseActivity implements View.OnClickListener {
    private SenstiveApp senstiveApp;
    private TextView detailTextView;
    private TextView normalCountView;
    private TextView appNameView;
    private TextView viewDetailsView;
    private RecyclerView permissionListView;
    private SenstiveDetailAdapter adapter;
    /**
     * The adapter is given this same list instance. bindAppInfo fills it in place and calls
     * notifyDataSetChanged, so assigning a new list here later would leave the adapter showing the
     * old one.
     */
    private List<SenstivePermission> permissions =new ArrayList<>();
    private ImageView iconView;
    private Toolbar toolbar;

    private void bindViews() {
        detailTextView = findViewById(R.id.tv_senstive_detail);
        normalCountView = findViewById(R.id.tv_normal_count);
        permissionListView = findViewById(R.id.rv_senstive_detail);
        viewDetailsView = findViewById(R.id.tv_view_details);
        iconView = findViewById(R.id.img_app_icon);
        appNameView = findViewById(R.id.tv_senstive_app_name);
        viewDetailsView.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar_senstive_detail);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        permissionListView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration decoration = new DividerDecoration(this , ToolUtils.dpToPx(this,36), Color.parseColor("#14000000"),60);
        decoration.setRightPadding(ToolUtils.dpToPx(this, 14));
        permissionListView.addItemDecoration(decoration);

        // The adapter is attached with the still-empty list before the extra is read, so the
        // RecyclerView has an adapter even when no app was passed.
        adapter = new SenstiveDetailAdapter(permissions);
        permissionListView.setAdapter(adapter);

        // If the extra is missing, bindAppInfo is skipped and the screen keeps its layout defaults
        // with an empty list.
        senstiveApp = getIntent().getParcelableExtra("senstiveApp");
        if (senstiveApp != null) {
            bindAppInfo();
        }
    }

    public static void start(Context context, SenstiveApp senstiveApp) {
        Intent intent = new Intent(context, SenstiveDetailActivity.class);
        intent.putExtra("senstiveApp", senstiveApp);
        context.startActivity(intent);
    }

    private void bindAppInfo() {
        // The stored permissionCount is shown as-is and is not derived from the permission list
        // below.
        normalCountView.setText(String.valueOf(senstiveApp.getPermissionCount()));

        // The header is inflated with no parent and handed to the adapter. Its count text is
        // filled only further down, after the empty check.
        View header = LayoutInflater.from(this).inflate(R.layout.header_view_senstive_permission, null, false);
        TextView headerCountView = header.findViewById(R.id.tv_senstive_count);
        adapter.setHeaderView(header);
        appNameView.setText(senstiveApp.getAppName());

        Drawable icon = AppIconLoader.getAppIcon(this, senstiveApp.getPackageName());
        iconView.setImageDrawable(icon);

        List<SenstivePermission> permissions = senstiveApp.getPermissions();
        // With a null or empty permission list the method stops after the name and icon, leaving
        // the header count, the detail text and the list unfilled.
        if (CollectionUtils.isEmpty(permissions)) {
            return;
        }
        headerCountView.setText(String.valueOf(permissions.size()));
        // For example, 3 permissions produce "3 " followed by the sensitive_permissions string.
        detailTextView.setText(permissions.size() + " " + getString(R.string.sensitive_permissions));
        this.permissions.addAll(permissions);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The senstiveApp check is needed because the settings URI is built from its package name,
        // in the form package:<name> that APPLICATION_DETAILS_SETTINGS expects.
        if (id == R.id.tv_view_details && senstiveApp != null) {
            StatsHelper.logEvent(this, "install_viewdetails_click");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", senstiveApp.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senstive_detail);
        bindViews();
        // This page-view event is logged after binding, whether or not an app was passed in.
        StatsHelper.logEvent(this, "install_permissions_pv");
    }
}
