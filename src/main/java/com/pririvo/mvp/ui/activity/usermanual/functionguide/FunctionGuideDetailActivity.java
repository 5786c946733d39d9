/*
 * Shows the step-by-step guide for one app function. start puts a type number and a title into the
 * intent; onCreate sets the layout, and initView reads both extras, sets the toolbar title and
 * wires a FunctionGuideAdapter with a bottom-padding decoration. initView then fills the adapter
 * from buildNodesForType, which switches on the type to one of four builders. Each builder returns
 * a header node followed by one or two expandable sections of image-and-text steps. The header
 * title comes from the functionName field, so the extras must be read before any node is built.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.pririvo.R;
import com.pririvo.mvp.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FunctionGuideDetailActivity extends BaseActivity {

    /**
     * Type numbers shared with the user manual list. UserManualActivity creates its entries with
     * these same values, 1 through 8, and start forwards whichever one the tapped entry holds.
     */
    public static final int FUNCTION_CLEAN = 1;
    public static final int FUNCTION_BOOSTER = 2;
    public static final int FUNCTION_BATTERY = 3;
    public static final int FUNCTION_SECURITY = 4;
    public static final int FUNCTION_CPU = 5;
    public static final int FUNCTION_WHITELIST = 6;
    public static final int FUNCTION_APP_LOCKER = 7;
    /**
     * Private unlike the others; the user manual still reaches this case because its permission
     * entry passes the literal 8.
     */
    private static final int FUNCTION_PERMISSION = 8;
    /**
     * Read from the "type" extra; it is 0 when the extra is missing, which matches no case below.
     */
    private int type;
    private RecyclerView recyclerView;
    private FunctionGuideAdapter adapter;
    private TextView titleView;
    /**
     * Read from the "functionName" extra and reused as the toolbar title and as every header
     * node's title; it is null if the extra is absent.
     */
    private String functionName;

    /**
     * Returns a new list on each call, or null for a type with no case. For example, type 3 gives
     * a header plus one section holding three battery steps.
     */
    private List<BaseNode> buildNodesForType(int type) {

        List<BaseNode> nodes = null;
        switch (type) {
            case FUNCTION_CLEAN:
                //clean function
                nodes = buildFourStepNodes( getString(R.string.function_clean_up_des),getString(R.string.clean_function_step1),
                        getString(R.string.clean_function_step2), getString(R.string.clean_function_step3), getString(R.string.clean_function_step4),
                        R.mipmap.guide_clean1,R.mipmap.guide_clean2,R.mipmap.guide_clean3,R.mipmap.guide_clean4);
                break;
            case FUNCTION_BOOSTER:
                //boost function
                nodes = buildFourStepNodes( getString(R.string.function_booster_des),getString(R.string.booster_function_step1),
                        getString(R.string.booster_function_step2), getString(R.string.booster_function_step3), getString(R.string.booster_function_step4),
                        R.mipmap.guide_boost1,R.mipmap.guide_boost2,R.mipmap.guide_boost3,R.mipmap.guide_boost4);
                break;
            case FUNCTION_BATTERY:
                //battery saver function
                nodes = buildThreeStepNodes( getString(R.string.function_battery_des),getString(R.string.battery_function_step1),
                        getString(R.string.battery_function_step2), getString(R.string.battery_function_step3),
                        R.mipmap.guide_battery1,R.mipmap.guide_battery2,R.mipmap.guide_battery3);
                break;
            case FUNCTION_SECURITY:
                //security function
                nodes = buildThreeStepNodes( getString(R.string.function_security_des),getString(R.string.security_function_step1),
                        getString(R.string.security_function_step2), getString(R.string.security_function_step3),
                        R.mipmap.guide_security1,R.mipmap.guide_security2,R.mipmap.guide_security3);
                break;
            case FUNCTION_CPU:
                //cpu cooler function
                nodes = buildThreeStepNodes( getString(R.string.function_cpu_des),getString(R.string.cpu_function_step1),
                        getString(R.string.cpu_function_step2), getString(R.string.cpu_function_step3),
                        R.mipmap.guide_cpu1,R.mipmap.guide_cpu2,R.mipmap.guide_cpu3);
                break;
            // The whitelist and app lock pages have two sections each, so they use their own
            // builders instead of the three- and four-step ones.
            case FUNCTION_WHITELIST:
                //whitelist function
                nodes = buildWhitelistNodes();
                break;
            case FUNCTION_APP_LOCKER:
                //app locker function
                nodes = buildAppLockerNodes();
                break;
            case FUNCTION_PERMISSION:
                //app permission function
                nodes = buildThreeStepNodes( getString(R.string.function_permission_des),getString(R.string.permission_function_step1),
                        getString(R.string.permission_function_step2), getString(R.string.permission_function_step3),
                        R.mipmap.guide_permission1,R.mipmap.guide_permission2,R.mipmap.guide_permission3);
                break;
            // Any unknown type, including the 0 left by a missing extra, leaves nodes null, so
            // initView sets no list and the adapter stays empty.
            default:
                break;
        }
        return nodes;
    }

    /**
     * Builds a header from functionName and description, then one section titled function_manual
     * whose children are the three steps in order. Each step pairs firstRes with firstStep,
     * secondRes with secondStep and so on, and the result has two top-level nodes.
     */
    private List<BaseNode> buildThreeStepNodes(String description, String firstStep, String secondStep,
                                               String thirdStep, int firstRes, int secondRes, int thirdRes) {
        List<BaseNode> nodes = new ArrayList<>();
        FunctionGuideHeaderNode headerNode = new FunctionGuideHeaderNode(functionName,description);

        List<BaseNode> manualStepNodes = new ArrayList<>();

        FunctionGuideItemNode fistNode = new FunctionGuideItemNode(firstRes,firstStep);
        FunctionGuideItemNode secondNode = new FunctionGuideItemNode(secondRes,secondStep);
        FunctionGuideItemNode thirdNode = new FunctionGuideItemNode(thirdRes,thirdStep);

        manualStepNodes.add(fistNode);
        manualStepNodes.add(secondNode);
        manualStepNodes.add(thirdNode);

        // The steps become children of the section rather than top-level entries, so the adapter
        // lists them under the section title when the section is expanded.
        FunctionGuideSectionNode manualSection = new FunctionGuideSectionNode(manualStepNodes,getString(R.string.function_manual));

        nodes.add(headerNode);
        nodes.add(manualSection);
        return nodes;
    }
    /**
     * Same shape as buildThreeStepNodes with a fourth step added, giving a header and one section
     * of four children.
     */
    private List<BaseNode> buildFourStepNodes(String description, String firstStep, String secondStep,
                                               String thirdStep, String fourthStep, int firstRes, int secondRes, int thirdRes, int forthRes) {
        List<BaseNode> nodes = new ArrayList<>();
        FunctionGuideHeaderNode headerNode = new FunctionGuideHeaderNode(functionName,description);

        List<BaseNode> manualStepNodes = new ArrayList<>();

        FunctionGuideItemNode fistNode = new FunctionGuideItemNode(firstRes,firstStep);
        FunctionGuideItemNode secondNode = new FunctionGuideItemNode(secondRes,secondStep);
        FunctionGuideItemNode thirdNode = new FunctionGuideItemNode(thirdRes,thirdStep);
        FunctionGuideItemNode fourthNode = new FunctionGuideItemNode(forthRes,fourthStep);

        manualStepNodes.add(fistNode);
        manualStepNodes.add(secondNode);
        manualStepNodes.add(thirdNode);
        manualStepNodes.add(fourthNode);

        FunctionGuideSectionNode manualSection = new FunctionGuideSectionNode(manualStepNodes,getString(R.string.function_manual));

        nodes.add(headerNode);
        nodes.add(manualSection);
        return nodes;
    }
    /**
     * The extras must be read before buildNodesForType runs, because the builders copy
     * functionName into each header node at build time.
     */
    private void initView() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            functionName = getIntent().getStringExtra("functionName");
        }
        titleView = findViewById(R.id.toolbar_title);
        // An empty or null name keeps whatever text the layout gives the toolbar title.
        if (!TextUtils.isEmpty(functionName)) {
            titleView.setText(functionName);
        }
        recyclerView = findViewById(R.id.function_guide_rv);
        adapter = new FunctionGuideAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration adds 47dp of space below the last row.
        recyclerView.addItemDecoration(new FunctionGuideFooterDecoration(this));
        recyclerView.setAdapter(adapter);
        // The builder runs once for the null test and again for the list passed to the adapter.
        // Each run creates fresh nodes with the same content, since type and functionName do not
        // change in between.
        if (buildNodesForType(type) != null) {
            adapter.setList(buildNodesForType(type));
        }
    }

    /**
     * Puts type and title under the keys initView reads back, "type" and "functionName"; the title
     * becomes both the toolbar text and the header text.
     */
    public static void start(Context context, int type, String title) {
        Intent intent = new Intent(context, FunctionGuideDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("functionName", title);
        context.startActivity(intent);
    }


    /**
     * Builds a header plus two sections: six numbered manual steps under function_manual, then six
     * tips under function_tips, each pairing a picture with its text. The result has three
     * top-level nodes.
     */
    public List<BaseNode> buildAppLockerNodes() {

        List<BaseNode> nodes = new ArrayList();
        FunctionGuideHeaderNode headerNode = new FunctionGuideHeaderNode(functionName,getString(R.string.function_applocker_des));

        List<BaseNode> manualStepNodes = new ArrayList<>();
        FunctionGuideItemNode appLockerItemNode1 = new FunctionGuideItemNode(R.mipmap.guide_applocker1,getString(R.string.applocker_function_step1));
        FunctionGuideItemNode appLockerItemNode2 = new FunctionGuideItemNode(R.mipmap.guide_applocker2,getString(R.string.applocker_function_step2));
        FunctionGuideItemNode appLockerItemNode3 = new FunctionGuideItemNode(R.mipmap.guide_applocker3,getString(R.string.applocker_function_step3));
        FunctionGuideItemNode appLockerItemNode4 = new FunctionGuideItemNode(R.mipmap.guide_applocker4,getString(R.string.applocker_function_step4));
        FunctionGuideItemNode appLockerItemNode5 = new FunctionGuideItemNode(R.mipmap.guide_applocker5,getString(R.string.applocker_function_step5));
        FunctionGuideItemNode appLockerItemNode6 = new FunctionGuideItemNode(R.mipmap.guide_applocker6,getString(R.string.applocker_function_step6));
        manualStepNodes.add(appLockerItemNode1);
        manualStepNodes.add(appLockerItemNode2);
        manualStepNodes.add(appLockerItemNode3);
        manualStepNodes.add(appLockerItemNode4);
        manualStepNodes.add(appLockerItemNode5);
        manualStepNodes.add(appLockerItemNode6);

        List<BaseNode> tipBaseNodes = new ArrayList<>();
        FunctionGuideItemNode tipNode1 = new FunctionGuideItemNode(R.mipmap.guide_applocker_tip1,getString(R.string.applocker_function_tip1));
        FunctionGuideItemNode tipNode2 = new FunctionGuideItemNode(R.mipmap.guide_applocker_tip2,getString(R.string.applocker_function_tip2));
        FunctionGuideItemNode tipNode3 = new FunctionGuideItemNode(R.mipmap.guide_applocker_tip3,getString(R.string.applocker_function_tip3));
        FunctionGuideItemNode tipNode4 = new FunctionGuideItemNode(R.mipmap.guide_applocker_tip4,getString(R.string.applocker_function_tip4));
        FunctionGuideItemNode tipNode5 = new FunctionGuideItemNode(R.mipmap.guide_applocker_tip5,getString(R.string.applocker_function_tip5));
        FunctionGuideItemNode tipNode6 = new FunctionGuideItemNode(R.mipmap.guide_applocker_tip6,getString(R.string.applocker_function_tip6));

        tipBaseNodes.add(tipNode1);
        tipBaseNodes.add(tipNode2);
        tipBaseNodes.add(tipNode3);
        tipBaseNodes.add(tipNode4);
        tipBaseNodes.add(tipNode5);
        tipBaseNodes.add(tipNode6);

        FunctionGuideSectionNode manualSection = new FunctionGuideSectionNode(manualStepNodes,getString(R.string.function_manual));
        FunctionGuideSectionNode tipSection = new FunctionGuideSectionNode(tipBaseNodes,getString(R.string.function_tips));

        // Top-level order here is the page order: header, then manual steps, then tips.
        nodes.add(headerNode);
        nodes.add(manualSection);
        nodes.add(tipSection);
        return nodes;
    }
    /**
     * Builds a header plus an add section of two steps and a remove section of three steps, three
     * top-level nodes in all. When both sections are expanded, the list has eight rows.
     */
    public List<BaseNode> buildWhitelistNodes() {
        List<BaseNode> nodes = new ArrayList<>();
        FunctionGuideHeaderNode headerNode = new FunctionGuideHeaderNode(functionName,getString(R.string.function_whitelist_des));

        List<BaseNode> addSectionChildNodes = new ArrayList<>();
        FunctionGuideItemNode addNode1 = new FunctionGuideItemNode(R.mipmap.guide_whitelist_add1,getString(R.string.whitelist_function_add_step1));
        FunctionGuideItemNode addNode2 = new FunctionGuideItemNode(R.mipmap.guide_whitelist_add2,getString(R.string.whitelist_function_add_step2));
        addSectionChildNodes.add(addNode1);
        addSectionChildNodes.add(addNode2);

        List<BaseNode> removeSectionChildNodes = new ArrayList<>();
        FunctionGuideItemNode removeNode1 = new FunctionGuideItemNode(R.mipmap.guide_whitelist_remove1,getString(R.string.whitelist_function_remove1));
        FunctionGuideItemNode removeNode2 = new FunctionGuideItemNode(R.mipmap.guide_whitelist_remove2,getString(R.string.whitelist_function_remove2));
        FunctionGuideItemNode removeNode3 = new FunctionGuideItemNode(R.mipmap.guide_whitelist_remove3,getString(R.string.whitelist_function_remove3));
        removeSectionChildNodes.add(removeNode1);
        removeSectionChildNodes.add(removeNode2);
        removeSectionChildNodes.add(removeNode3);

        FunctionGuideSectionNode addSection = new FunctionGuideSectionNode(addSectionChildNodes,getString(R.string.add_to_whitelist));
        FunctionGuideSectionNode removeSection = new FunctionGuideSectionNode(removeSectionChildNodes,getString(R.string.whitelist_function_remove));

        nodes.add(headerNode);
        nodes.add(addSection);
        nodes.add(removeSection);
        return nodes;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView looks up the toolbar title and the
        // RecyclerView.
        setContentView(R.layout.activity_functioin_guide);
        initView();
    }
}
