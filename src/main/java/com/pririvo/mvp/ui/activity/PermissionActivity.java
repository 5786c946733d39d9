/*
 * Shows four permission rows (accessibility, storage, usage access and notification access), and
 * each row switches to a granted look when its check passes: the granted icon is set, the action
 * text is hidden and the grant mark is shown. initViews sets the starting state from
 * PermissionChecker and StoragePermissionUtils, and onClick starts the request flow for the row
 * that was tapped. Storage results come back through a PermissionCallback, and the other rows come
 * back through onActivityResult with codes 1001 to 1004, which check again before changing the
 * row. The accessibility row also queues delayed messages 1001/1002 on a CleanHandler, and
 * onDestroy removes them.
 */
package com.pririvo.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import arch.talent.permissions.PermissionCallback;

import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.cleaner.AccessibilityPermissionStep;
import com.pririvo.cleaner.CleanHandler;
import com.pririvo.cleaner.OverlayPermissionHandler;
import com.pririvo.cleaner.UsageAccessPermissionHandler;
import com.pririvo.cleaner.base.PermissionBaseActivity;
import com.pririvo.cleaner.task.ChainableTask;
import com.pririvo.cleaner.util.PermissionChecker;
import com.pririvo.permission.StoragePermissionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.UnknownFormatConversionException;

/**
 * Each row uses the same three views for its look: an icon, a tappable action TextView, and a
 * grant-state mark that stays hidden until the permission is confirmed.
 */
public class PermissionActivity extends PermissionBaseActivity implements View.OnClickListener {

    private ImageView storageImg;
    private TextView accessibilityTv;
    private ImageView accessibilityImg;
    private TextView accessibilityTitleTv;
    private TextView notificationTv;
    private ImageView notificationImg;
    private ConstraintLayout notificationLayout;
    private TextView storageTv;
    private TextView usageTv;
    private TextView storageTip;
    private ImageView usageImg;
    private ImageView accessibilityGrantState;
    private ImageView storageGrantState;
    private ImageView usageGrantState;
    private ImageView notificationGrantState;
    /**
     * Created lazily by scheduleGrantChecks, so it stays null until the accessibility row is first
     * tapped; onDestroy checks for null for this reason.
     */
    private CleanHandler handler;

    private void requestStoragePermission(Context context) {
        // If storage is already granted, nothing is shown; the row was already switched to granted
        // by initViews.
        boolean needRequest = !StoragePermissionUtils.isStoragePermissionGranted(context);
        if (needRequest) {
            StoragePermissionUtils.showPermissionRequest(context,
                    R.string.storage_permission_tip_des, null,
                    new PermissionCallback() {
                        @Override
                        public void onPermissionsChecked(int which, @NonNull List<String> permissionArray, boolean isAllGranted) {
                            // The row stays in its ungranted state, so the user can tap it again.
                            if (!isAllGranted) {
                                // The denial is logged once, by onPermissionsResult.
                                return;
                            }
                            // The row is updated only when every requested permission was granted,
                            // matching what initViews checks on the next launch.
                            StatsHelper.logEventWithParam(context, "fileaccess_popup", "access", String.valueOf(true));
                            storageImg.setImageResource(R.mipmap.ic_permission_storeage_granted);
                            storageTv.setVisibility(View.GONE);
                            storageGrantState.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onPermissionsResult(int which, @NonNull List<String> grantedArray, @NonNull List<String> deniedArray) {
                            StatsHelper.logEventWithParam(context, "fileaccess_popup", "access", String.valueOf(false));
                        }

                        @Override
                        public void onFailure(int reason) {
                            super.onFailure(reason);
                        }
                    }
            );
        }
    }

    private void initViews() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.permission_title);
        // Every row view is looked up here, so onActivityResult and the callbacks depend on
        // initViews having run first in onCreate.
        notificationLayout = findViewById(R.id.notification_permission_layout);

        storageTip = findViewById(R.id.permission_storeage_tip);
        accessibilityTv = findViewById(R.id.permission_accessect_tv);
        storageTv = findViewById(R.id.permission_storeage_tv);
        usageTv = findViewById(R.id.permission_usage_tv);
        accessibilityImg = findViewById(R.id.img_permission_access);
        accessibilityGrantState = findViewById(R.id.permission_access_grant_state);
        storageImg = findViewById(R.id.img_permission_storeage);
        storageGrantState = findViewById(R.id.permission_storeage_grant_state);
        usageImg = findViewById(R.id.img_permission_usage);
        usageGrantState = findViewById(R.id.permission_usage_grant_state);
        notificationImg = findViewById(R.id.img_permission_notification);
        notificationGrantState = findViewById(R.id.permission_notification_grant_state);
        accessibilityTitleTv = findViewById(R.id.permission_acces_title_tv);
        notificationTv = findViewById(R.id.permission_notification_tv);
        String titleAccessibility = getString(R.string.clean_permission_accessibility) + getString(R.string.permission_accessibility_etc);
        accessibilityTitleTv.setText(titleAccessibility);
        // Each of the four checks runs on its own, so any mix of already-granted permissions shows
        // correctly when the screen opens.
        if (PermissionChecker.isAccessibilityServiceEnabled(this)) {
            accessibilityImg.setImageResource(R.mipmap.ic_permission_access_granted);
            accessibilityTv.setVisibility(View.GONE);
            accessibilityGrantState.setVisibility(View.VISIBLE);
        }
        if (PermissionChecker.hasUsageAccessPermission(this)) {
            usageImg.setImageResource(R.mipmap.ic_permission_usage_granted);
            usageTv.setVisibility(View.GONE);
            usageGrantState.setVisibility(View.VISIBLE);
        }
        if (StoragePermissionUtils.isStoragePermissionGranted(this)) {
            storageImg.setImageResource(R.mipmap.ic_permission_storeage_granted);
            storageTv.setVisibility(View.GONE);
            storageGrantState.setVisibility(View.VISIBLE);
        }
        if (PermissionChecker.isNotificationAccessGranted(this)) {
            notificationImg.setImageResource(R.mipmap.ic_permission_notification_granted);
            notificationTv.setVisibility(View.GONE);
            notificationGrantState.setVisibility(View.VISIBLE);
        }

        // Only the action texts take clicks; once a row is granted its text is GONE, so it can no
        // longer be tapped.
        accessibilityTv.setOnClickListener(this);
        storageTv.setOnClickListener(this);
        usageTv.setOnClickListener(this);
        notificationTv.setOnClickListener(this);
        setStorageTipText();
    }

    /**
     * start PermissionActivity
     */
    public static void start(Context context, String from) {
        // The "from" value is read back in onCreate and sent only as an analytics parameter.
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    private void setStorageTipText() {
        // For example, if R.string.clean is "Clean", the tip template receives "[Clean]", and that
        // bracketed text is drawn in #0279FF.
        String highlightText = "[" + getString(R.string.clean) + "]";
        String message = getString(R.string.storeage_permission_tip);
        try {
            message = String.format(message, highlightText);
            DeviceUtils.highlightText(storageTip, message, highlightText, "#0279FF");
        } catch (UnknownFormatConversionException e) {
            // ignore
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1001 and 1002 both lead to the same accessibility recheck, because the
        // accessibility row starts both the accessibility step and the overlay step.
        if (requestCode == 1002
                || requestCode == 1001) {
            if (PermissionChecker.isAccessibilityServiceEnabled(this)) {
                accessibilityGrantState.setVisibility(View.VISIBLE);
                accessibilityTv.setVisibility(View.GONE);
                accessibilityImg.setImageResource(R.mipmap.ic_permission_access_granted);
            }
        } else if (requestCode == 1003) {
            if (PermissionChecker.hasUsageAccessPermission(this)) {
                usageImg.setImageResource(R.mipmap.ic_permission_usage_granted);
                usageTv.setVisibility(View.GONE);
                usageGrantState.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 1004) {
            if (PermissionChecker.isNotificationAccessGranted(this)) {
                notificationImg.setImageResource(R.mipmap.ic_permission_notification_granted);
                notificationTv.setVisibility(View.GONE);
                notificationGrantState.setVisibility(View.VISIBLE);
            }
        }
    }

    public void scheduleGrantChecks() {
        // Removing any pending 1001/1002 messages before posting again keeps repeated taps from
        // stacking up duplicate delayed messages.
        if (handler == null) {
            handler = new CleanHandler(this);
        }
        handler.removeMessages(1002);
        handler.removeMessages(1001);
        // A message is posted only for a permission that is still missing, each one 200 ms later;
        // if both are already granted, nothing gets queued.
        if (!PermissionChecker.isAccessibilityServiceEnabled(this)) {
            handler.sendEmptyMessageDelayed(1002, 200);
        }
        if (!PermissionChecker.hasOverlayPermission(this)) {
            handler.sendEmptyMessageDelayed(1001, 200);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.permission_accessect_tv) {
            // Listeners left over from an earlier flow are cleared before a new chain starts; the
            // storage and notification rows do not do this.
            clearResultListeners();
            // The accessibility step runs first and hands off to the overlay step through setNext,
            // so a single tap can ask for both permissions.
            ChainableTask step1 = new AccessibilityPermissionStep(this);
            step1.setNext(new OverlayPermissionHandler(this));
            step1.execute();
            scheduleGrantChecks();
        } else if (id == R.id.permission_storeage_tv) {
            requestStoragePermission(this);
        } else if (id == R.id.permission_usage_tv) {
            clearResultListeners();
            new UsageAccessPermissionHandler(this).execute();
        } else if (id == R.id.permission_notification_tv) {
            // The notification row has no in-app prompt and opens the system notification-listener
            // settings instead; the result is matched with code 1004.
            openNotificationSettings();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up every row view.
        setContentView(R.layout.activity_permission);
        String from = getIntent().getStringExtra("from");
        initViews();
        StatsHelper.logEvent(this, "permission_show");
        HashMap<String, String> map = new HashMap<>();
        // "from" is null if the activity was started without start(), and HashMap accepts the null
        // value.
        map.put("from", from);
        StatsHelper.logEventWithMap(this, "permission_pv", map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(1002);
            handler.removeMessages(1001);
        }
    }

    private void openNotificationSettings() {
        startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 1004);
    }
}
