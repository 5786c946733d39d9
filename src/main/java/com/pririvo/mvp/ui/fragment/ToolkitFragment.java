/*
 * Shows the toolkit screen: a set of feature tiles plus a paid-edition card, each opening its own
 * activity when tapped. onCreateView stores the host activity in context3, inflates the layout and
 * calls initViews. initViews sets which tiles are visible, fills the billing card and sends clicks
 * to onClick. onClick maps the tapped view id to a target activity and tags the intent with a from
 * extra. setUserVisibleHint logs page views once context3 is set.
 */
package com.pririvo.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.mvp.ui.activity.VipActivity;
import com.pririvo.mvp.ui.toolkit.appmanager.AppManagerActivity;
import com.pririvo.mvp.ui.toolkit.bigfile.BigFileActivity;
import com.pririvo.mvp.ui.toolkit.similarpicture.SimiPictureActivity;

import org.greenrobot.eventbus.EventBus;

public class ToolkitFragment extends BaseFragment implements View.OnClickListener{

    private LinearLayout appLockerLayout;

    private LinearLayout cleanNotificationLayout;
    private LinearLayout largeFileLayout;
    private LinearLayout appManagerLayout;
    private LinearLayout moreFeatureLayout;
    private FrameLayout duplicatePhotoLayout;

    private ImageView billingImage;
    private TextView billingTitle;
    private TextView billingDesc;

    private Context context3;

    /**
     * Forces the clean-notification, large-file, duplicate-photo and app-manager tiles visible and
     * hides the more-features block, whatever the layout's defaults are. Six views get this
     * fragment as their click listener, and four of them map to an activity in onClick.
     */
    private void initViews(View view) {
        appLockerLayout = (LinearLayout) view.findViewById(R.id.applocker_layout);
        cleanNotificationLayout = (LinearLayout) view.findViewById(R.id.toolkit_clean_notification_layout);
        largeFileLayout = (LinearLayout) view.findViewById(R.id.toolkit_large_file_layout);
        duplicatePhotoLayout = (FrameLayout) view.findViewById(R.id.toolkit_duplicate_photo_layout);
        appManagerLayout = (LinearLayout) view.findViewById(R.id.toolkit_appmanager_layout);
        moreFeatureLayout = (LinearLayout) view.findViewById(R.id.more_feature_layout);
        cleanNotificationLayout.setVisibility(View.VISIBLE);
        largeFileLayout.setVisibility(View.VISIBLE);
        duplicatePhotoLayout.setVisibility(View.VISIBLE);
        appManagerLayout.setVisibility(View.VISIBLE);
        moreFeatureLayout.setVisibility(View.GONE);

        billingImage = (ImageView) view.findViewById(R.id.img_billing);
        billingTitle = (TextView) view.findViewById(R.id.tv_billing_title);
        billingDesc = (TextView) view.findViewById(R.id.tv_billing_des);

        bindBillingViews();


        appLockerLayout.setOnClickListener(this);
        view.findViewById(R.id.billing_layout).setOnClickListener(this);
        view.findViewById(R.id.toolkit_large_file_layout).setOnClickListener(this);
        view.findViewById(R.id.toolkit_duplicate_photo_layout).setOnClickListener(this);
        view.findViewById(R.id.toolkit_appmanager_layout).setOnClickListener(this);
        view.findViewById(R.id.toolkit_clean_notification_layout).setOnClickListener(this);
    }

    /**
     * Always shows the pre-payment image and the VIP texts. Nothing here checks the edition.
     */
    private void bindBillingViews() {
        billingImage.setImageResource(R.mipmap.ic_before_paying);
        billingTitle.setText(getString(R.string.toolkit_vip_title));
        billingDesc.setText(getString(R.string.toolkit_vip_des));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context3 is set here rather than in onCreate, so it stays null until the view exists.
        // setUserVisibleHint relies on that.
        context3 = getActivity();
        View view = inflater.inflate(R.layout.fragment_toolkit, container, false);
        initViews(view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids without a branch, such as the app-locker and clean-notification tiles, leave intent
        // null, so the tap starts nothing.
        Intent intent = null;
        if (id == R.id.toolkit_large_file_layout) {
            intent = new Intent(context3, BigFileActivity.class);
        } else if (id == R.id.toolkit_duplicate_photo_layout) {
            intent = new Intent(context3, SimiPictureActivity.class);
        } else if (id == R.id.toolkit_appmanager_layout) {
            intent = new Intent(context3, AppManagerActivity.class);
        } else if (id == R.id.billing_layout) {
            intent = new Intent(context3, VipActivity.class);
        }
        if (intent != null) {
            // Every screen launched from here receives "toolkit" as its from extra.
            intent.putExtra("from", "toolkit");
            startActivity(intent);
        }
    }


    /**
     * A pager can deliver this hint before onCreateView, while context3 is still null, and such
     * calls log nothing. Each later visible hint logs the page view and the edition name from
     * DeviceUtils.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (context3 != null && isVisibleToUser) {
            StatsHelper.logDiscardedEvent(context3, "toolkit_pv");
            StatsHelper.logDiscardedKeyValue(context3, "IAP_entry_toolkit_show", "free_or_paid", DeviceUtils.getEditionName(context3));
        }
    }

}
