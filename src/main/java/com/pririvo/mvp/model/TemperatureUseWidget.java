/*
 * Home-screen widget showing the CPU temperature. For each id, updateTemperatureWidget sets the
 * title and button texts and binds the button to NotifySplashActivity. It then fills a temperature
 * view offscreen with the current reading and the stored unit preference, captures it as a bitmap
 * and pushes the result. onUpdate calls it once per id, and onDisabled logs the removal.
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

import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;
import com.pririvo.mvp.ui.view.TemperatureView;

/**
 * Temperature widget
 */
public class TemperatureUseWidget extends AppWidgetProvider {
    public TemperatureUseWidget() {
        super();
    }

    private static void bindTemperatureOptimizeClick(RemoteViews views, Context context) {
        // Clears the root layout's click so only the optimize button reacts.
        views.setOnClickPendingIntent(R.id.layout_widget_temp_use, null);


        Intent intent = new Intent(context, NotifySplashActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("FROM", "cpu_cooler");
        intent.putExtra("needscan", true);
        intent.putExtra("come_from", "widget4");
        // Request code 1021 is distinct from the other widgets' codes; matching ignores extras, so
        // sharing a code would let FLAG_UPDATE_CURRENT rewrite another widget's intent.
        int request = 1021;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, request, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.temp_btn_optimize, pendingIntent);
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    public static void updateTemperatureWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_temp_use);
        String temperature = context.getString(R.string.temp_widget_title);
        views.setTextViewText(R.id.temp_title, temperature);

        String temperatureButton = context.getString(R.string.reminder_button_cpu);
        views.setTextViewText(R.id.temp_btn_optimize, temperatureButton);
        bindTemperatureOptimizeClick(views, context);

        // Inflated without a parent; RemoteViews cannot host this custom view, so it is only drawn
        // to a bitmap.
        View tempView = LayoutInflater.from(context).inflate(R.layout.widget_temperature_layout, null, false);
        TemperatureView temp = tempView.findViewById(R.id.temp_view);
        float cpuCurrTemp = DeviceUtils.getCpuTemperature();
        // The unit flag comes from stored preferences and is read again on every update, so a
        // changed setting appears at the next refresh.
        temp.setUnit(AppPreferences.isTempUnitC(context));
        temp.setTemperature(cpuCurrTemp);
        // A reading of exactly 0 is treated as a failed read: the value is still set, but the view
        // is switched to its error state.
        if (cpuCurrTemp == 0f) {
            temp.setError(true);
        }
        Bitmap batteryBitmap = DeviceUtils.captureViewBitmap(tempView);

        if (batteryBitmap != null) {
            views.setImageViewBitmap(R.id.temp_iv, batteryBitmap);
        }

        // Replaces the whole view set for this id.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        final int size = appWidgetIds.length;
        for (int i = 0; i < size; i++) {
            updateTemperatureWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter the action such as relevant initialization
        // when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Logged only when the last instance of this widget is removed.
        StatsHelper.logEventWithParam(context, "widget_remove", "type", "widget4");
    }
}
