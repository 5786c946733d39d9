/*
 * Shows the outcome of an install analysis from the AnalysisAppBean passed in the intent: size,
 * version, normal and sensitive permission counts, cache size, data folder and a safe or unsafe
 * verdict. An unsafe verdict adds an uninstall button, and the sensitive button opens the
 * permission detail page. On creation it also counts the feature use, logs analytics, records the
 * latest result time and places a cached native ad.
 */
package com.pririvo.install.analysis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.CustomTypefaceSpan;
import com.pririvo.app.utils.FcmTopicManager;
import com.pririvo.ads.AdCacheManager;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.list.CollectionUtils;
import com.pririvo.locker.AppIconLoader;
import com.pririvo.install.bean.AnalysisAppBean;
import com.pririvo.install.senstivepermission.detail.SenstiveDetailActivity;
import com.pririvo.mvp.ui.activity.NotificationSettingActivity;

import java.util.HashMap;

public class AnalysisResultActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = AnalysisResultActivity.class.getSimpleName();
    private AnalysisAppBean appBean;
    private ImageView appIcon, securityIcon;
    private TextView cacheSize, folderDesc;
    private TextView appTitle;
    private TextView appSize;
    private TextView appVersion;
    private TextView normalCount;
    private TextView sensitiveCount;
    private TextView sensitiveButton;
    private TextView securityDesc;
    private TextView uninstallButton;

    /**
     * Uses the native ad cached under the result-page key; nothing is shown when none is ready.
     */
    private void showAd() {
        View nativeView = AdCacheManager.getInstance().takeNativeView(this, R.string.FM_InstallScan_Result_Native,false);
        if (nativeView != null) {
            // A view can have only one parent, so the ad is detached from any earlier container
            // before it is added here.
            ViewGroup parent = (ViewGroup) nativeView.getParent();

            if (parent != null) {
                parent.removeAllViews();
            }
            ViewGroup adParent = (ViewGroup) findViewById(R.id.ad_parent);

            adParent.setVisibility(View.VISIBLE);

            // Adding only to an empty container keeps the same ad from being added twice.
            if (adParent.getChildCount() == 0) {
                adParent.addView(nativeView);
            }
        }
    }

    /**
     * Fills the views from appBean; onCreate ensures appBean is non-null before this runs.
     */
    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
        appIcon = findViewById(R.id.app_icon);
        appIcon = findViewById(R.id.app_icon);
        appSize = findViewById(R.id.app_size);
        appVersion = findViewById(R.id.app_version);
        normalCount = findViewById(R.id.normal_count);
        sensitiveCount = findViewById(R.id.sensitive_count);
        sensitiveButton = findViewById(R.id.sensitive_button);
        appTitle = findViewById(R.id.app_title);

        securityDesc = findViewById(R.id.security_desc);
        uninstallButton = findViewById(R.id.uninstall);

        securityIcon = findViewById(R.id.security_icon);
        cacheSize = findViewById(R.id.cache_size);
        folderDesc = findViewById(R.id.folder_desc);

        // init
        if (appBean == null || appBean.getSenstiveApp() == null) {
            // Without a sensitive-app entry, all views keep their layout defaults and the
            // sensitive and uninstall buttons get no click handlers.
            return;
        }
        appIcon.setImageDrawable(AppIconLoader.getAppIcon(this, appBean.getSenstiveApp().getPackageName()));
        appTitle.setText(appBean.getSenstiveApp().getAppName());
        // Appends the value to the label text from the layout; for example a label "Size:" with
        // "12.3Mb" reads "Size: 12.3Mb".
        appSize.setText(appSize.getText() + " " + appBean.getPackageName());
        appVersion.setText(appVersion.getText() + " " + appBean.getAppName());


        // The bean's permission count is the number of non-sensitive requested permissions,
        // computed by the presenter.
        normalCount.setText(String.valueOf(appBean.getSenstiveApp().getPermissionCount()));

        // The presenter sets the permission list only when it is non-empty, so an empty or absent
        // list counts as 0.
        int size = CollectionUtils.isEmpty(appBean.getSenstiveApp().getPermissions()) ? 0 : appBean.getSenstiveApp().getPermissions().size();
        sensitiveCount.setText(String.valueOf(size));

        sensitiveButton.setOnClickListener(this);
        boolean checked = appBean.isChecked();

        // The bean's checked flag holds the scan verdict; true picks the no-virus text, the safe
        // icon and a hidden uninstall button.
        if (checked) {
            String text = getString(R.string.security_no_virus, " " + appBean.getSenstiveApp().getAppName());
            String replace = appBean.getSenstiveApp().getAppName();
            // The app name is found by its first occurrence in the formatted text, and that span
            // is drawn in bold.
            int start = text.indexOf(replace);
            int end = start + replace.length();
            SpannableStringBuilder s = new SpannableStringBuilder(text);
            CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(Typeface.DEFAULT_BOLD);
            s.setSpan(typefaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            securityDesc.setText(s);

        } else {
            String text = getString(R.string.security_desc, " " + appBean.getSenstiveApp().getAppName());
            String replace = appBean.getSenstiveApp().getAppName();
            int start = text.indexOf(replace);
            int end = start + replace.length();
            SpannableStringBuilder s = new SpannableStringBuilder(text);
            CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(Typeface.DEFAULT_BOLD);
            s.setSpan(typefaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            securityDesc.setText(s);

        }
        // The uninstall button appears only when the verdict is unsafe.
        uninstallButton.setVisibility(checked ? View.GONE : View.VISIBLE);
        uninstallButton.setOnClickListener(this);

        securityIcon.setImageDrawable(getDrawable(
                checked ? R.mipmap.ic_analysis_security_safe : R.mipmap.ic_analysis_security));

        // The bean's version-name and description fields hold the cache size and folder path set
        // by the presenter; both stay unset without storage permission.
        cacheSize.setText(appBean.getVersionName());

        folderDesc.setText(appBean.getDescription());
    }


    /**
     * The bean travels as a parcelable extra under "extra_data", the key onCreate reads back.
     */
    public static void start(Context context, AnalysisAppBean appBean) {
        Intent starter = new Intent(context, AnalysisResultActivity.class);
        // NEW_TASK lets the start work from any Context, including ones that are not activities.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("extra_data", appBean);
        context.startActivity(starter);
    }

    private void openNotificationSettings() {
        Intent intent = new Intent(this, NotificationSettingActivity.class);
        intent.putExtra("from", "install_result");
        startActivity(intent);
    }

    /**
     * Opens the system uninstall screen for the package; any exception from building or starting
     * the intent is ignored.
     */
    private void uninstallPackage(Context context, String packageName) {
        try {
            //通过程序的包名创建URI
            Uri packageURI = Uri.fromParts("package", packageName, null);
            if (packageURI != null) {
                //创建Intent意图
                Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                //执行卸载程序
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // ignore
        }

    }

    /**
     * Handles the back, settings, sensitive-permission and uninstall buttons; the last two rely on
     * the sensitive-app entry, which is only wired up when one exists.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back) {
            finish();
        } else if (viewId == R.id.setting) {
            openNotificationSettings();
        } else if (viewId == R.id.sensitive_button) {
            // 去查看敏感权限列表
            SenstiveDetailActivity.start(this, appBean.getSenstiveApp());
        } else if (viewId == R.id.uninstall) {
            // 去卸载
            uninstallPackage(this, appBean.getSenstiveApp().getPackageName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the bean there is nothing to show, so the page closes before setting its layout
        // or logging anything.
        appBean = getIntent().getParcelableExtra("extra_data");
        if (appBean == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_analysis_result);
        // Counts how many times this result page has been opened, starting from 0 when the key is
        // unset.
        int functionCount = AppPreferences.getIntPref(this, "function_times_install", 0);
        AppPreferences.setIntPref(this, "function_times_install", functionCount + 1);
        FcmTopicManager.reportFunctionUsage(this);
        FcmTopicManager.reportPeriodUsage(this);

        initViews();
        showAd();

        HashMap<String, String> params = new HashMap<>();
        params.put("from", "install");
        params.put("type", "install");
        StatsHelper.logEventWithMap(this, "resultpage_show", params);
        StatsHelper.logEvent(this, "install_result_pv");

        // The stored timestamp and the topic subscription use the same now value, so both refer to
        // this one result.
        AppPreferences.incrementFinishCount(this);
        long now = System.currentTimeMillis();
        AppPreferences.setLongPref(this, "latest_result_time", now);
        FcmTopicManager.subscribeLatestResultTopic(this, now);

    }
}
