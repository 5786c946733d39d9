/*
 * Home-screen widget showing RAM usage. For each id, updateRamWidget picks a layout variant by
 * device brand, sets the title and binds the boost icon to NotifySplashActivity. It then renders a
 * horizontal bar for the used-memory percent offscreen into a bitmap and fills four text fields
 * from DeviceUtils. onUpdate calls it once per id; onDisabled logs the removal.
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
import com.pririvo.mvp.ui.view.WidgetHorizontalProgressBar;

public class BoostUseWidget extends AppWidgetProvider {
    public BoostUseWidget() {
        super();
    }

    private static void bindRamBoostClick(RemoteViews views, Context context){
        // Clears any click on the root layout so only the boost icon reacts.
        views.setOnClickPendingIntent(R.id.layout_widget_ram_use, null);

        Intent intent = new Intent(context, NotifySplashActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("FROM", "phone_boost");
        intent.putExtra("needscan", true);
        intent.putExtra("come_from", "widget3");
        // Request code 1020 keeps this PendingIntent separate from the other widgets', because
        // intent matching ignores the differing extras.
        int request =  1020;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, request, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.iv_ram_boost, pendingIntent);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static void updateRamWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views;
        // TextUtils.equals is null-safe, so an unknown or null brand falls to the default layout;
        // only an exact "samsung" selects the _02 variant.
        if (TextUtils.equals(BrandUtils.getBrand(), "samsung")) {
            views = new RemoteViews(context.getPackageName(), R.layout.widget_ram_use_02);
        } else {
            views = new RemoteViews(context.getPackageName(), R.layout.widget_ram_use);
        }
        String ram = context.getString(R.string.widget_ram_used);
        views.setTextViewText(R.id.tv_widgetTitle, ram);
        bindRamBoostClick(views, context);

        int memProgress = DeviceUtils.getUsedMemoryPercent(context);

        // Rendered offscreen and captured as a bitmap, since RemoteViews cannot hold this custom
        // progress bar.
        View ramProgressView = LayoutInflater.from(context).inflate(R.layout.widget_storage_progress, null, false);
        WidgetHorizontalProgressBar progressBar = ramProgressView.findViewById(R.id.progressBar);
        // Passes the percent with the base, yellow and orange drawables;
        // WidgetHorizontalProgressBar decides which one the percent uses.
        progressBar.applyProgressDrawable(memProgress, context.getDrawable(R.drawable.widget_progress_bar),
                context.getDrawable(R.drawable.widget_progress_bar_yellow),
                context.getDrawable(R.drawable.widget_progress_bar_orange),
                WidgetHorizontalProgressBar.ProgressKind.CLEAN);
        Bitmap storageBitmap = DeviceUtils.captureViewBitmap(ramProgressView);

        if (storageBitmap != null) {
            views.setImageViewBitmap(R.id.ram_progressBar, storageBitmap);
        }

        String[] ramInfo;
        // Indexes 0 to 3 are read, so the array needs at least four entries; a shorter one throws
        // ArrayIndexOutOfBoundsException and this id is not updated.
        ramInfo = DeviceUtils.getMemoryDisplayStrings(context);
        views.setTextViewText(R.id.tv_ramInfo1,ramInfo[0]);
        views.setTextViewText(R.id.tv_ramInfo2,ramInfo[1]);
        views.setTextViewText(R.id.tv_ramInfo3,ramInfo[2]);
        views.setTextViewText(R.id.tv_ramInfo4,ramInfo[3]);

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        final int size = appWidgetIds.length;
        for (int i = 0; i < size; i++) {
            updateRamWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
        // Logged only when the last instance of this widget is removed.
        StatsHelper.logEventWithParam(context, "widget_remove", "type", "widget3");
    }
}
