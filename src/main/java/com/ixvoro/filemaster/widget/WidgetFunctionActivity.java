/*
 * Lists one text row per widget provider of this app, labelled from the provider info. Tapping a
 * row asks the launcher to pin that widget. On platforms before API 26, or with launchers that do
 * not support pinning, the tap does nothing. start passes the caller's origin as the "from" extra.
 */
package com.ixvoro.filemaster.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.root.clean.boost.explorer.filemanager.R;

/**
 * Lists the app's home screen widgets; a tap asks the launcher to place that widget.
 */
public class WidgetFunctionActivity extends Activity {
    public static final String EXTRA_FROM = "from";

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, WidgetFunctionActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        // A context that is not an activity has no task to join, so the activity must start in a
        // new task, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_function);
        ViewGroup list = findViewById(R.id.widget_layout);
        final AppWidgetManager manager = AppWidgetManager.getInstance(this);
        for (final AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            // The installed providers include every app's widgets, so those from other packages
            // are skipped here.
            if (!getPackageName().equals(info.provider.getPackageName())) {
                continue;
            }
            TextView row = new TextView(this);
            row.setText(info.loadLabel(getPackageManager()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // requestPinAppWidget exists only from API 26 on, and the launcher then shows
                    // its own confirmation to the user.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported()) {
                        manager.requestPinAppWidget(info.provider, null, null);
                    }
                }
            });
            list.addView(row);
        }
    }
}
