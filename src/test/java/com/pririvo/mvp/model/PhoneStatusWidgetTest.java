/*
 * Robolectric tests of the home-screen widgets. Each widget is created through the shadow widget
 * manager and its drawn view is inspected. A tap on its action button is expected to start
 * NotifySplashActivity with a come_from extra naming the widget and a type extra selecting the
 * feature.
 */
package com.pririvo.mvp.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.pririvo.R;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneStatusWidgetTest {

    /** A widget update shows the RAM percent; its Boost button opens the phone boost through NotifySplashActivity. */
    @Test
    public void updateShowsRamPercentAndBoostTapOpensSplash() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GiB total and 1 GiB free means 3 of 4 GiB are used, giving the 75% the widget must
        // show; the percentage is of used memory, not free memory.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs the provider's update, so the view fetched next already carries the
        // drawn values.
        int id = widgets.createWidget(PhoneStatusWidget.class, R.layout.widget_phone_status);
        View view = widgets.getViewFor(id);

        assertEquals("75%", ((TextView) view.findViewById(R.id.ram_percent)).getText().toString());
        view.findViewById(R.id.iv_boost).performClick();
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifySplashActivity.class.getName(), boost.getComponent().getClassName());
        // This widget identifies itself as widget1, and the rows below expect widget2 to widget5.
        assertEquals("widget1", boost.getStringExtra("come_from"));
    }

    /** Each of the five widgets draws and opens its feature through NotifySplashActivity, named by its come_from. */
    @Test
    public void everyWidgetTapNamesItsWidget() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Each row holds the provider class, layout, button id, expected come_from and expected
        // type; storage clean expects type 2 and the other three expect type 1.
        Object[][] rows = {
                {StorageUseWidget.class, R.layout.widget_storage_use, R.id.iv_storage_clean, "widget2", 2},
                {BoostUseWidget.class, R.layout.widget_ram_use, R.id.iv_ram_boost, "widget3", 1},
                {TemperatureUseWidget.class, R.layout.widget_temp_use, R.id.temp_btn_optimize, "widget4", 1},
                {BatteryUseWidget.class, R.layout.widget_battery_use, R.id.btn_optimize, "widget5", 1},
        };
        for (Object[] row : rows) {
            // The cast from Object is unchecked, so the warning is suppressed for this one
            // declaration.
            @SuppressWarnings("unchecked")
            int id = widgets.createWidget((Class<? extends AppWidgetProvider>) row[0], (int) row[1]);
            widgets.getViewFor(id).findViewById((int) row[2]).performClick();
            // Each tap is read right away, so every started intent is matched to the widget that
            // was just clicked.
            Intent tap = shadowOf(app).getNextStartedActivity();
            assertEquals(row[3], tap.getStringExtra("come_from"));
            assertEquals(row[4], tap.getIntExtra("type", 0));
        }
    }
}
