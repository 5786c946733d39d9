/*
 * Shows the user manual as a one-group expandable list. createNodes builds a group node whose
 * children are entries for app functions, and initView attaches the adapter and fills it with
 * those nodes. Tapping an entry is handled in UserManualChildProvider, which opens that function's
 * guide page. start launches this screen with no extras.
 */
package com.pririvo.mvp.ui.activity.usermanual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.pririvo.R;
import com.pririvo.mvp.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UserManualActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private UserManualAdapter adapter;

    private List<BaseNode> createNodes() {
        List<BaseNode> baseNodes = new ArrayList();
        List<BaseNode> nodes = new ArrayList();

        // The second argument of each leaf equals one of the FUNCTION_ constants in
        // FunctionGuideDetailActivity, from 1 for clean up to 8 for permission. That page uses the
        // number to choose its guide content.
        ManualLeafNode  cleanUpLeafNode = new ManualLeafNode(getString(R.string.clean_up),1);
        ManualLeafNode  boostLeafNode = new ManualLeafNode(getString(R.string.phone_boost_txt),2);
        ManualLeafNode batteryLeafNode = new ManualLeafNode(getString(R.string.home_battery_saver),3);
        ManualLeafNode securityLeafNode = new ManualLeafNode(getString(R.string.security),4);
        ManualLeafNode cpuCoolerLeafNode = new ManualLeafNode(getString(R.string.cpu_cooler),5);
        ManualLeafNode appLockeryLeafNode = new ManualLeafNode("lock",7);
        ManualLeafNode permissionLeafNode = new ManualLeafNode(getString(R.string.permission_title),8);
        ManualLeafNode whiteListLeafNode = new ManualLeafNode(getString(R.string.function_whitelist),6);

        // List order sets the on-screen order, so the whitelist entry (type 6) appears last even
        // though its number is lower than those of the app lock and permission entries.
        nodes.add(cleanUpLeafNode);
        nodes.add(boostLeafNode);
        nodes.add(batteryLeafNode);
        nodes.add(securityLeafNode);
        nodes.add(cpuCoolerLeafNode);
        nodes.add(appLockeryLeafNode);
        nodes.add(permissionLeafNode);
        nodes.add(whiteListLeafNode);
        BaseExpandNode node = new UserManualGroupNode(nodes,getString(R.string.setting_user_manual));
        // The group constructor starts collapsed, so the group is expanded here to show all eight
        // entries when the screen opens.
        node.setExpanded(true);
        baseNodes.add(node);
        return baseNodes;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, UserManualActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls look up views in it.
        setContentView(R.layout.activity_user_manual);
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.user_manual_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserManualAdapter(this);
        recyclerView.setAdapter(adapter);
        TextView titleTv = findViewById(R.id.toolbar_title);
        titleTv.setText(getString(R.string.setting_user_manual));
        // The list is set after the adapter is attached. The toolbar title uses the same string as
        // the group header.
        adapter.setList(createNodes());
    }

}
