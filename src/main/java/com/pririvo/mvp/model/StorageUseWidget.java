/*
 * Home-screen widget showing storage usage. For each id, updateStorageWidget picks a layout by
 * device brand, sets the title and four storage strings, and binds the clean icon to
 * NotifySplashActivity. It then renders a horizontal bar for the used-storage percent offscreen as
 * a bitmap. onUpdate calls it once per id; onDisabled logs the removal.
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

import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.cleaner.util.BrandUtils;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;
import com.pririvo.mvp.ui.hiboard.progress.HiBoardStats;
import com.pririvo.mvp.ui.view.WidgetHorizontalProgressBar;

public class StorageUseWidget extends AppWidgetProvider {
    public StorageUseWidget() {
        super();
    }


    private static void bindStorageCleanClick(RemoteViews views, Context context) {
        // Clears the root layout's click so that only the clean icon opens the activity.
        views.setOnClickPendingIntent(R.id.layout_widget_storage_use, null);

        Intent intent = new Intent(context, NotifySplashActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("needscan", true);
        intent.putExtra("come_from", "widget2");
        // Request code 1019 keeps this PendingIntent from colliding with the other widgets', since
        // extras do not count when intents are matched.
        int request =  1019;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, request, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.iv_storage_clean, pendingIntent);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static void updateStorageWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views;
        // Null-safe exact match; any brand other than "samsung" uses the default layout.
        if (TextUtils.equals(BrandUtils.getBrand(), "samsung")) {
            views = new RemoteViews(context.getPackageName(), R.layout.widget_storage_use_02);
        } else {
            views = new RemoteViews(context.getPackageName(), R.layout.widget_storage_use);
        }
        views.setOnClickPendingIntent(R.id.layout_widget_storage_use, null);
        String storage = context.getString(R.string.storage_tip);
        views.setTextViewText(R.id.tv_widgetTitle, storage);

        String[] storageInfo;
        // Indexes 0 to 3 are read, so fewer than four entries throws and this id is left
        // unchanged.
        storageInfo = HiBoardStats.getStorageInfo(context);
        views.setTextViewText(R.id.tv_storageInfo1,storageInfo[0]);
        views.setTextViewText(R.id.tv_storageInfo2,storageInfo[1]);
        views.setTextViewText(R.id.tv_storageInfo3,storageInfo[2]);
        views.setTextViewText(R.id.tv_storageInfo4,storageInfo[3]);

        bindStorageCleanClick(views, context);

        // Used percent from the free ratio, truncated on the free side: 0.42 gives 42 and a bar
        // value of 58.
        int storageProgress = 100 - (int) (HiBoardStats.getFreeStorageRatio(context) * 100);
        // Never attached to a window; it exists only to be drawn into the bitmap below.
        View progressView = LayoutInflater.from(context).inflate(R.layout.widget_storage_progress, null, false);
        WidgetHorizontalProgressBar progressBar = progressView.findViewById(R.id.progressBar);
        progressBar.applyProgressDrawable(storageProgress, context.getDrawable(R.drawable.widget_progress_bar),
                context.getDrawable(R.drawable.widget_progress_bar_yellow),
                context.getDrawable(R.drawable.widget_progress_bar_orange),
                WidgetHorizontalProgressBar.ProgressKind.CLEAN);

        Bitmap storageBitmap = DeviceUtils.captureViewBitmap(progressView);

        // On a failed capture the layout's default image stays.
        if (storageBitmap != null) {
            views.setImageViewBitmap(R.id.storage_progressBar, storageBitmap);
        }

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        final int size = appWidgetIds.length;
        for (int i = 0; i < size; i++) {
            updateStorageWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
        // Logged only when the last instance of this widget is removed.
        StatsHelper.logEventWithParam(context, "widget_remove", "type", "widget2");
    }
}
