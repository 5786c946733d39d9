/*
 * Picks at most one startup popup per showPopupsIfNeeded call, in priority order: rating dialog,
 * the first file-access request on API 30+, a widget guide for icon launches, then a delayed
 * new-feature guide. Preference flags record what was shown, and the static
 * DeepLinkHandler.isFromIcon flag is cleared once file access is requested.
 */
package com.ixvoro.filemaster;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import arch.talent.permissions.PermissionCallback;

import com.ixvoro.filemaster.host.PopupController;
import com.ixvoro.filemaster.ui.dialog.WidgetGuideDialog;
import com.ixvoro.filemaster.util.DensityUtils;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.locker.DismissEvent;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.dialog.RatingDialog;
import com.pririvo.mvp.ui.rating.RatingState;
import com.pririvo.permission.StoragePermissionUtils;
import com.root.clean.boost.explorer.filemanager.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StartupPopupManager {

    /**
     * Context from the constructor; the delayed runnable, showWidgetGuide and several preference
     * reads use it, while other calls use the context passed in.
     */
    private Context context;
    private PopupController popupController;
    private WidgetGuideDialog widgetGuideDialog;

    /**
     * Created without a Looper argument, so it posts to the thread that constructed the manager.
     */
    private final Handler handler = new Handler();
    /**
     * Shows the new-feature guide through the controller, then marks it shown; exceptions are
     * printed and not rethrown.
     */
    private final Runnable delayedCheckRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                popupController.showNewFeatureGuide();
                AppPreferences.markNewFeaturePopupShown(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public StartupPopupManager(Context context, PopupController popupController) {
        this.context = context;
        this.popupController = popupController;
    }

    /**
     * The context must be an Activity, since it is cast for isFinishing. Each step that shows
     * something returns, so later steps wait for a later call.
     */
    public void showPopupsIfNeeded(Context context, boolean showPopup) {
        if (((Activity) context).isFinishing()) return;

        if (showPopup && !RatingState.getInstance().hasShownRating(context)) {
            RatingDialog.showRating(context, "main");
            return;
        }

        // Only on API 30+ without storage permission and before the first request; clearing
        // isFromIcon keeps the widget guide from showing on later calls.
        if (Build.VERSION.SDK_INT >= 30 && !StoragePermissionUtils.isStoragePermissionGranted(context)) {
            if (!AppPreferences.hasFirstShowPermission(context)) {
                DeepLinkHandler.isFromIcon = false;
                requestFileAccess(context);
                return;
            }
        }

        // The widget guide is tried only for icon launches while the new-feature popup flag is
        // unset; if it shows, this call stops.
        if (DeepLinkHandler.isFromIcon && !AppPreferences.getShowNewFeaturePopup(context)) {
            if (showWidgetGuide()) return;
        }

        // A widget guide left open from an earlier call is dismissed before the new-feature step.
        if (widgetGuideDialog != null && widgetGuideDialog.isShowing()) {
            widgetGuideDialog.dismiss();
        }

        if (showPopup) {
            showNewFeaturePopup(this.context);
        }
    }

    /**
     * Shows the guide only when the new-feature dialog flag is unset and new_function is set,
     * returning true when shown. Cancelling without acting on it logs status false.
     */
    public boolean showWidgetGuide() {
        if (!AppPreferences.getShowNewFeatureDialog(context) && AppPreferences.hasNewFunction(context, "new_function")) {
            widgetGuideDialog = new WidgetGuideDialog(context);
            widgetGuideDialog.show();
            widgetGuideDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (!widgetGuideDialog.isActedOn()) {
                        StatsHelper.logEventWithParam(context, "widget_guide_center_show", "status", String.valueOf(false));
                    }
                }
            });
            return true;
        }
        return false;
    }

    public void requestFileAccess(Context context) {
        if (Build.VERSION.SDK_INT < 30 || AppPreferences.hasFirstShowPermission(context)) {
            return;
        }
        // Marked before the dialog appears, so the request is made once even if the user leaves it
        // unanswered.
        AppPreferences.markFirstShowPermission(context);
        int dialogMessageRes;

        // If new_function is set and the legacy write permission is already granted, the secondary
        // wording is used; otherwise the standard request text.
        if (AppPreferences.hasNewFunction(this.context, "new_function") &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            dialogMessageRes = R.string.permission_secondary_content;
        } else {
            dialogMessageRes = R.string.start_request_permission_des;
        }
        StoragePermissionUtils.showPermissionRequest(context, dialogMessageRes, null, new PermissionCallback() {
            @Override
            public void onPermissionsChecked(int requestCode, @NonNull List<String> grantedPermissions, boolean allGranted) {
                // A grant posts DismissEvent on the default EventBus and logs access true; a
                // denial logs false.
                EventBus.getDefault().post(new DismissEvent());
                StatsHelper.logEventWithParam(context, "fileaccess_firststart", "access", String.valueOf(true));
            }

            @Override
            public void onPermissionsResult(int requestCode, @NonNull List<String> deniedPermissions, @NonNull List<String> permanentlyDeniedPermissions) {
                StatsHelper.logEventWithParam(context, "fileaccess_firststart", "access", String.valueOf(false));
            }
        });
    }

    /**
     * Acts only when neither the popup flag nor new_function is set. With no app widgets found it
     * schedules the guide 500 ms later, dropping any pending post so repeated calls run it once,
     * and returns true; if a widget exists it only marks the popup shown and returns false.
     */
    public boolean showNewFeaturePopup(Context context) {
        Log.e("xyz", "Preferences.hasShowNewFeaturePopup(context)" +
                AppPreferences.getShowNewFeaturePopup(context) + "\nhasSetNewFunction" +
                AppPreferences.hasNewFunction(this.context, "new_function"));

        if (!AppPreferences.getShowNewFeaturePopup(context) && !AppPreferences.hasNewFunction(this.context, "new_function")) {
            if (!DeviceUtils.hasAnyWidget(context, AppWidgetManager.getInstance(context)) &&
                    !DensityUtils.hasAppWidget(context, AppWidgetManager.getInstance(context))) {
                handler.removeCallbacks(delayedCheckRunnable);
                handler.postDelayed(delayedCheckRunnable, 500L);
                return true;
            }
            AppPreferences.markNewFeaturePopupShown(this.context);
        }
        return false;
    }
}
