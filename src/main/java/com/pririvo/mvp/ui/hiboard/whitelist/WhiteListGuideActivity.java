/*
 * Shows a guide screen with a looping Lottie animation, loaded from assets along with its image
 * folder. The screen closes from a close icon or from an underlined "don't show again" link, which
 * also turns the guide off in app preferences.
 */
package com.pririvo.mvp.ui.hiboard.whitelist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.pririvo.R;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.activity.BaseActivity;

public class WhiteListGuideActivity extends BaseActivity {


    private LottieAnimationView animationView;
    private TextView dontShowAgainView;

    /**
     * The new-task flag lets any Context start this screen, including one that is not an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WhiteListGuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whitelist_guide_layout);
        initViews();
    }

    private void initViews() {
        animationView = findViewById(R.id.lottie_animation_whitelist_guide);
        animationView.setAnimation("whitelist_guide.json");
        // The animation's image layers are looked up in this assets subfolder.
        animationView.setImageAssetsFolder("whitelist_guide_images/");
        animationView.playAnimation();
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        findViewById(R.id.img_whitelist_guide_close).setOnClickListener(view -> finish());
        dontShowAgainView = findViewById(R.id.tv_dont_show_again);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on in the next step.
        dontShowAgainView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        dontShowAgainView.getPaint().setAntiAlias(true);
        dontShowAgainView.setOnClickListener(view -> {
            Context context = getApplicationContext();
            // The disable flag is written only while the guide is still allowed. The screen closes
            // in either case.
            if (AppPreferences.canShowWhitelistGuide(context)) {
                AppPreferences.disableWhitelistGuide(context);
            }
            finish();
        });
    }
}
