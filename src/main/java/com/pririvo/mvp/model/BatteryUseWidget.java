/*
 * Home-screen widget showing the battery level. For each widget id, updateBatteryWidget builds
 * RemoteViews with the title and button texts. It wires the optimize button to
 * NotifySplashActivity, then draws a circular progress view offscreen, captures it as a bitmap and
 * sets it together with the percent text. onUpdate calls it once per id, and onDisabled logs the
 * removal.
 */
package com.pririvo.mvp.model;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;
import com.pririvo.mvp.ui.view.PhoneBootWidgetView;

import java.util.Locale;

/**
 * battery widget
 */
public class BatteryUseWidget extends AppWidgetProvider {
    public BatteryUseWidget() {
        super();
    }

    private static void bindBatteryOptimizeClick(RemoteViews views, Context context) {
        // Clears any click on the root layout so that only the optimize button reacts.
        views.setOnClickPendingIntent(R.id.layout_widget_battery_use, null);

        Intent intent = new Intent(context, NotifySplashActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("FROM", "battery_saver");
        intent.putExtra("needscan", true);
        intent.putExtra("come_from", "widget5");
        // Request code 1002 differs from the other widgets' codes; PendingIntent matching ignores
        // extras, so a shared code with the same activity would let FLAG_UPDATE_CURRENT overwrite
        // another widget's extras.
        int request = 1002;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, request, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.btn_optimize, pendingIntent);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static void updateBatteryWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_battery_use);
        String battery = context.getString(R.string.battery);
        views.setTextViewText(R.id.battery_title, battery);

        String powerButton = context.getString(R.string.reminder_button_battery);
        views.setTextViewText(R.id.btn_optimize, powerButton);
        bindBatteryOptimizeClick(views, context);


        // Inflated without a parent and never attached; RemoteViews cannot host this custom view,
        // so it is only rendered into a bitmap below.
        View circleProgressView = LayoutInflater.from(context).inflate(R.layout.widget_cricle_progress, null, false);
        PhoneBootWidgetView phoneStatus = circleProgressView.findViewById(R.id.phone_status);
        int batteryProgress = DeviceUtils.getBatteryLevel(App.getContext());
        phoneStatus.setProgress(batteryProgress, PhoneBootWidgetView.Mode.BATTERY);
        // A level of 0 is treated as unknown and shown as "N/A"; otherwise e.g. 57 becomes "57",
        // with no percent sign in this widget.
        if (batteryProgress == 0) {
            views.setTextViewText(R.id.battery_percent, "N/A");
        } else {
            views.setTextViewText(R.id.battery_percent, String.format(Locale.getDefault(), "%d", batteryProgress));
        }
        Bitmap batteryBitmap = DeviceUtils.captureViewBitmap(circleProgressView);

        // If capturing fails, the image view keeps whatever the layout defines.
        if (batteryBitmap != null) {
            views.setImageViewBitmap(R.id.battery_progressBar, batteryBitmap);
        }

        // Replaces the whole view set for this one id; no partial update is used.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        final int size = appWidgetIds.length;
        for (int i = 0; i < size; i++) {
            updateBatteryWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter the action such as relevant initialization
        // when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Fired when the last instance of this widget is removed, not once per instance.
        StatsHelper.logEventWithParam(context, "widget_remove", "type", "widget5");
    }
}
