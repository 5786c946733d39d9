package com.pririvo.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.activity.AboutActivity;
import com.pririvo.mvp.ui.activity.SettingActivity;
import com.pririvo.mvp.ui.activity.VipActivity;
import com.pririvo.mvp.ui.hiboard.cleanlist.SizeFormatter;

import org.greenrobot.eventbus.EventBus;

/**
 * "Me" tab. It shows the total size cleaned so far and entries to the VIP, settings, feedback and
 * about screens.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private TextView dayTripText, sizeTripText, vipTitle;
    private ImageView vipImage;
    private View vipLayout, feedbackLayout, settingLayout, aboutLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews(View view) {
        vipLayout = view.findViewById(R.id.vip_layout);
        settingLayout = view.findViewById(R.id.setting_layout);
        feedbackLayout = view.findViewById(R.id.feedback_layout);
        aboutLayout = view.findViewById(R.id.about_layout);
        dayTripText = view.findViewById(R.id.mine_textview_day_trip);
        sizeTripText = view.findViewById(R.id.mine_textview_size_trip);
        vipImage = view.findViewById(R.id.img_mine_vip);
        vipTitle = view.findViewById(R.id.tv_mine_vip_title);
        vipTitle.setText(getString(R.string.toolkit_vip_title));
        vipImage.setImageResource(R.mipmap.ic_mine_no_vip);

        // The cleaned size is read once here for the first frame.
        sizeTripText.setText(getCacheSizeText());

        vipLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        view.findViewById(R.id.premium_layout).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // It is read again on every resume, so cleans finished on other screens show up when the
        // tab returns.
        sizeTripText.setText(getCacheSizeText());
        StatsHelper.logDiscardedEvent(getContext(), "me_resume");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The context check skips logging before attach. An exposure is logged each time the tab
        // becomes visible.
        if (context != null) {
            if (isVisibleToUser) {
                StatsHelper.logDiscardedKeyValue(context, "IAP_entry_mine_show",
                        "free_or_paid", DeviceUtils.getEditionName(context));
            }
        }
    }

    /**
     * The size and unit are joined by a space. If formatting throws, the method falls back to "0
     * KB", so the text view always gets a value.
     */
    private String getCacheSizeText() {
        String sizeText = "0 KB";
        try {
            SizeFormatter.FormattedSize size = SizeFormatter.formatSize(AppPreferences.getCleanSize(getContext()));
            sizeText = size.value + " " + size.unit;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sizeText;
    }

    @Override
    public void onClick(View v) {
        // Each of the four layouts opens its own screen. Settings, about and VIP are started from
        // the hosting activity.
        switch (v.getId()) {
            case R.id.vip_layout:
                openVip();
                break;
            case R.id.setting_layout:
                openSetting();
                break;
            case R.id.feedback_layout:
                sendFeedback();
                break;
            case R.id.about_layout:
                openAbout();
                break;
        }
    }

    private void openAbout() {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    private void sendFeedback() {
        DeviceUtils.sendFeedbackEmail(getContext(), 0.0f, false);
    }

    private void openSetting() {
        Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
        startActivity(settingIntent);
    }

    private void openVip() {
        Intent intent = new Intent(getActivity(), VipActivity.class);
        startActivity(intent);
    }
}
