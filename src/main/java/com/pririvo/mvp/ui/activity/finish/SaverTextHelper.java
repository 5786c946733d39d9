/*
 * Fills a TextView on the finish page with a battery-saver line, worked out on a background
 * thread. The count of apps comes from InstalledAppsHelper off the main thread. The text is then
 * chosen and set on the UI thread through the activity. resetPrompt is separate from this: it only
 * raises the stored finish-page count.
 */
package com.pririvo.mvp.ui.activity.finish;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import com.pririvo.R;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.cleaner.InstalledAppsHelper;

import java.util.Locale;
import java.util.UnknownFormatConversionException;

public class SaverTextHelper {

    private int saverCount;
    private Activity activity;

    public SaverTextHelper(Activity context, SaverListener listener) {
        this.activity = context;
    }

    /**
     * Counts the apps in the background, then on the UI thread picks the description with the
     * count or the zero description, so the TextView is touched only on the UI thread.
     */
    public void bindSaverText(final TextView textView) {
        AsyncTask.execute(() -> {
            saverCount = InstalledAppsHelper.countDefaultFilteredApps(activity);
            activity.runOnUiThread(() -> {

                String countText = null;
                String textSaver = null;
                boolean isBatterySaverStarted = false;
                // The stored start time is in seconds, compared with the current time in seconds.
                // For example, a start at 1000 and now at 1200 gives a diff of 200, which is
                // within 300, so the saver counts as started. A start time later than now gives a
                // negative diff and also counts as started.
                long startTime = AppPreferences.getBatteryTime(activity);
                if (startTime > 0L) {
                    long now = System.currentTimeMillis() / 1000L;
                    long diff = now - startTime;
                    boolean hasTemp = diff <= 300L;
                    isBatterySaverStarted = hasTemp;
                }
                // The count text is used only when some apps were found and the saver has not been
                // started in the last 300 seconds; otherwise the zero description is shown with an
                // empty count.
                if ((saverCount > 0) && !isBatterySaverStarted) {
                    try {
                        countText = String.format(Locale.getDefault(), "%d", saverCount);
                    } catch (Exception e) {
                        countText = String.valueOf(saverCount);
                    }
                    textSaver = activity.getString(R.string.finishpage_saver_des);
                } else {
                    textSaver = activity.getString(R.string.finishpage_saver_zero_des);
                    countText = "";
                }
                if (!TextUtils.isEmpty(textSaver)) {
                    // display text
                    if (textView != null) {
                        if (!TextUtils.isEmpty(countText)) {
                            try {
                                // The count is put into the description with String.format and
                                // then drawn in red by highlightText. For example, with 7 apps the
                                // description shows "7" highlighted. If the format string is
                                // invalid, the exception is printed and the TextView is left
                                // unchanged.
                                textSaver = String.format(textSaver, countText);
                                DeviceUtils.highlightText(textView, textSaver, countText, "#E85454");
                            } catch (UnknownFormatConversionException e) {
                                e.printStackTrace();
                            }
                        } else {
                            textView.setText(textSaver);
                        }
                    }
                }
            });

        });
    }

    /**
     * Raises the stored finish-page count by one and does not touch any TextView.
     */
    public void resetPrompt(Context context) {
        AppPreferences.incrementFinishCount(context);
    }

}
