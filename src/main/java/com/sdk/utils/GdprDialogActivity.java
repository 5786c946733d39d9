/*
 * Shows a full-screen consent screen in which two buttons record agreement or refusal and finish
 * the activity. show() launches it only if the SDK has not recorded it as already shown. onResume
 * records it as shown and marks the user as EU, so later show() calls return early. When the
 * activity is destroyed, the recorded choice is saved as the personalization setting.
 */
package com.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sdk.api.AdSdk;
import com.sdk.api.R;
import com.sdk.imp.base.ActivityLauncher;
import com.sdk.imp.base.SdkInitChecker;

public class GdprDialogActivity extends Activity {

    /**
     * Defaults to false, so leaving without pressing a button, such as with the back key, saves
     * personalization as disabled.
     */
    private boolean personalizationAgreed;
    private TextView agreeButton;
    private TextView rejectButton;

    /**
     * Checks SDK initialization before building the launch intent.
     */
    static Intent buildIntent(Context context) {
        SdkInitChecker.check(context);
        Intent intent = ActivityLauncher.createIntent(context, GdprDialogActivity.class, null);
        return intent;
    }

    public static void show(Context context) {
        SdkInitChecker.check(context);
        if (AdSdk.isGdprDialogShowed(context, false)) {
            LogUtils.logDebugWithTag("GdprDialogActivity start()", "GdprDialogActivity Page already displayed.");
            return;
        }
        Intent intent = buildIntent(context);
        // A launch failure is caught and logged as a likely missing manifest entry instead of
        // being thrown to the caller.
        try {
            ActivityLauncher.launch(context, intent);
        } catch (Exception e) {
            LogUtils.logDebugWithTag("GdprDialogActivity start()", "GdprDialogActivity not found - did you declare it in AndroidManifest.xml?");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gdpr_dialog);
        agreeButton = findViewById(R.id.tv_agree);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalizationAgreed = true;
                finish();
            }
        });
        rejectButton = findViewById(R.id.tv_reject);
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalizationAgreed = false;
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Saving here covers both buttons and any other way the screen closes.
        AdSdk.setPersonalizationEnabled(this, personalizationAgreed);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are set as soon as the screen is visible, before the user chooses.
        AdSdk.setGdprDialogShowed(this, true);
        AdSdk.setIsEUUser(this, true);
    }
}
