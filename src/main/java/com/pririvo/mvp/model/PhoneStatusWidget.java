/*
 * Combined status widget with the current time and date, bars for RAM, storage and battery, and
 * three shortcut icons. updatePhoneStatusWidget chooses a layout by brand and binds the icons. It
 * then builds each bar the same way: inflate widget_progress offscreen, apply a percent, capture a
 * bitmap, set it into the RemoteViews. The time and date are a snapshot taken at update time, so
 * they only change when onUpdate runs again. onDisabled logs the removal.
 */
package com.pririvo.mvp.model;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.cleaner.util.BrandUtils;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;
import com.pririvo.mvp.ui.hiboard.progress.HiBoardStats;
import com.pririvo.mvp.ui.view.WidgetHorizontalProgressBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PhoneStatusWidget extends AppWidgetProvider {
    public PhoneStatusWidget() {
        super();
    }

    /**
     * Wires three icons to NotifySplashActivity with different extras: boost (type 1 with
     * "phone_boost"), clean (type 2 without FROM) and power (type 1 with "battery_saver").
     */
    private static void bindPhoneStatusClicks(RemoteViews views, Context context) {
        views.setOnClickPendingIntent(R.id.layout_widget_phone_status, null);


        Intent intent = new Intent(context, NotifySplashActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("FROM", "phone_boost");
        intent.putExtra("needscan", true);
        intent.putExtra("come_from", "widget1");
        // Request codes 1014, 1015 and 1016 must stay distinct; the three intents target the same
        // activity and differ only in extras, which PendingIntent matching ignores, so a shared
        // code would merge them.
        int request = 1014;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, request, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.iv_boost, pendingIntent);

        Intent intent1 = new Intent(context, NotifySplashActivity.class);
        intent1.putExtra("type", 2);
        intent1.putExtra("needscan", true);
        intent1.putExtra("come_from", "widget1");
        int request1 = 1015;
        PendingIntent pendingIntent1 = PendingIntent.getActivity(context, request1, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.iv_clean, pendingIntent1);

        Intent intent2 = new Intent(context, NotifySplashActivity.class);
        intent2.putExtra("type", 1);
        intent2.putExtra("FROM", "battery_saver");
        intent2.putExtra("needscan", true);
        intent2.putExtra("come_from", "widget1");
        int request2 = 1016;
        PendingIntent pendingIntent2 = PendingIntent.getActivity(context, request2, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.iv_power, pendingIntent2);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static void updatePhoneStatusWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views;
        if (TextUtils.equals(BrandUtils.getBrand(), "samsung")) {
            views = new RemoteViews(context.getPackageName(), R.layout.widget_phone_status_02);
        } else {
            views = new RemoteViews(context.getPackageName(), R.layout.widget_phone_status);
        }
        views.setOnClickPendingIntent(R.id.layout_widget_phone_status, null);
        // Only hides the battery row; the battery values below are still computed and set.
        if (DeviceUtils.shouldHideBattery(context)) {
            views.setViewVisibility(R.id.ll_battery,View.GONE);
        }
        bindPhoneStatusClicks(views, context);
        String ram = context.getString(R.string.widget_ram);
        views.setTextViewText(R.id.tv_ram, ram);
        String storage = context.getString(R.string.widget_storage);
        views.setTextViewText(R.id.tv_storage, storage);
        String battery = context.getString(R.string.battery);
        views.setTextViewText(R.id.tv_battery, battery);
        Calendar calendar = Calendar.getInstance();
        // Pattern names come from the default locale, giving a full weekday name and a short month
        // name with the day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, MMM d", Locale.getDefault());
        // 24-hour clock, e.g. 14:05; no seconds, so one refresh per minute would be enough to keep
        // it current.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        timeFormat.format(calendar.getTime());
        views.setTextViewText(R.id.tv_time, timeFormat.format(calendar.getTime()));
        views.setTextViewText(R.id.tv_date, simpleDateFormat.format(calendar.getTime()));

        View ramProgressView = LayoutInflater.from(context).inflate(R.layout.widget_progress, null, false);
        WidgetHorizontalProgressBar ramProgressBar = ramProgressView.findViewById(R.id.progressBar);
        int memProgress = DeviceUtils.getUsedMemoryPercent(context);
        // 0 is shown as "N/A"; otherwise e.g. 63 becomes "63%". The bar is still drawn with the
        // raw value.
        if (memProgress == 0) {
            views.setTextViewText(R.id.ram_percent, "N/A");
        } else {
            views.setTextViewText(R.id.ram_percent, String.format(Locale.getDefault(), "%d", memProgress) + "%");
        }
        ramProgressBar.applyProgressDrawable(memProgress, context.getDrawable(R.drawable.widget_progress_bar),
                context.getDrawable(R.drawable.widget_progress_bar_yellow),
                context.getDrawable(R.drawable.widget_progress_bar_orange),
                WidgetHorizontalProgressBar.ProgressKind.CLEAN);
        Bitmap ramBitmap = DeviceUtils.captureViewBitmap(ramProgressView);
        if (ramBitmap != null) {
            views.setImageViewBitmap(R.id.iv_ram, ramBitmap);
        }

        View storageProgressView = LayoutInflater.from(context).inflate(R.layout.widget_progress, null, false);
        WidgetHorizontalProgressBar storageProgressBar = storageProgressView.findViewById(R.id.progressBar);
        String StorageSize;
        String[] StorageInfo = HiBoardStats.getStorageInfo(context);
        // The four parts are joined with no separator, so any spacing or units must already be
        // inside the strings from HiBoardStats; fewer than four entries would throw.
        StorageSize = StorageInfo[0] + StorageInfo[1] + StorageInfo[2] + StorageInfo[3];
        // Used share in percent; the cast truncates the free part, e.g. a free ratio of 0.237
        // gives 23.7, then 23, then 100 - 23 = 77.
        int storageProgress = 100 - (int) (HiBoardStats.getFreeStorageRatio(context) * 100);
        if (StorageSize == null) {
            views.setTextViewText(R.id.size, "N/A");
        } else {
            views.setTextViewText(R.id.size, StorageSize);
        }
        storageProgressBar.applyProgressDrawable(storageProgress, context.getDrawable(R.drawable.widget_progress_bar),
                context.getDrawable(R.drawable.widget_progress_bar_yellow),
                context.getDrawable(R.drawable.widget_progress_bar_orange),
                WidgetHorizontalProgressBar.ProgressKind.CLEAN);
        Bitmap storageBitmap = DeviceUtils.captureViewBitmap(storageProgressView);
        if (storageBitmap != null) {
            views.setImageViewBitmap(R.id.iv_storage, storageBitmap);
        }

        int batteryProgress = DeviceUtils.getBatteryLevel(App.getContext());
        // 0 is shown as "N/A", with a percent sign appended otherwise, as for RAM.
        if (batteryProgress == 0) {
            views.setTextViewText(R.id.battery_percent, "N/A");
        } else {
            views.setTextViewText(R.id.battery_percent, String.format(Locale.getDefault(), "%d", batteryProgress) + "%");
        }
        View batteryProgressView = LayoutInflater.from(context).inflate(R.layout.widget_progress, null, false);
        WidgetHorizontalProgressBar batteryProgressBar = batteryProgressView.findViewById(R.id.progressBar);
        batteryProgressBar.applyProgressDrawable(batteryProgress, context.getDrawable(R.drawable.widget_progress_bar),
                context.getDrawable(R.drawable.widget_progress_bar_yellow),
                context.getDrawable(R.drawable.widget_progress_bar_orange),
                WidgetHorizontalProgressBar.ProgressKind.BATTERY);
        Bitmap batteryBitmap = DeviceUtils.captureViewBitmap(batteryProgressView);
        if (batteryBitmap != null) {
            views.setImageViewBitmap(R.id.iv_battery, batteryBitmap);
        }

        // One call per id pushes all texts, bitmaps and click intents at once.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        final int size = appWidgetIds.length;
        for (int i = 0; i < size; i++) {
            updatePhoneStatusWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
        // Logged only when the last instance of this widget is removed.
        StatsHelper.logEventWithParam(context, "widget_remove", "type", "widget1");
    }
}
