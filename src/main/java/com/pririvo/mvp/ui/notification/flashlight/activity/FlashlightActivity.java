/*
 * Full-screen flashlight page that asks for camera permission before each torch change and mirrors
 * the torch state in its own views. Button taps and launch intents pass a toggle or turn-on
 * Runnable to requestCameraPermission, which runs it once the permission request reports the
 * permission as checked. turnOn and turnOff update the switch image, glow and ad panel, record
 * torchOn, and then send a command to FlashLightService. The service switches the hardware on its
 * own thread and keeps the static state read back through isTorchOn, and the page stops the
 * service on exit only when that state says off.
 */
package com.pririvo.mvp.ui.notification.flashlight.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import arch.talent.permissions.PermissionCallback;
import arch.talent.permissions.PermissionManager;
import arch.talent.permissions.PermissionRequest2;
import arch.talent.permissions.impl.RationaleDialogHandler;

import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.mvp.ui.notification.flashlight.service.FlashLightService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.List;

public class FlashlightActivity extends AppCompatActivity {
    private View background;
    private LinearLayout adContainer;
    private CardView adCardView;

    private ImageView headImage;
    private ImageView bodyImage;
    private ImageView switchImage;

    private ImageView lightImage;

    /**
     * Checked before fading the ad panel out; set back to false whenever the panel fades in.
     */
    private boolean adHidden;
    /**
     * Torch state as last set by this page, seeded from the service in onCreate so toggle picks
     * the right direction when the page reopens while the torch is lit.
     */
    private boolean torchOn;
    private Context context;

    /**
     * Flips the torch state last set by this page.
     */
    private final Runnable toggleRunnable = this::toggle;
    /**
     * For launches that should only light the torch: it checks the service state rather than
     * torchOn, so a lit torch is left on instead of being toggled off.
     */
    private final Runnable turnOnRunnable =  () -> {
        if(!FlashLightService.isTorchOn()){
            turnOn();
        }
    };

    /**
     * Builds and registers a one-off CAMERA request with request code 1 and no retries, showing
     * fl_permission_desc as the rationale, and does nothing once the activity is finishing. The
     * callback records each outcome through StatsHelper, runs grantAction from
     * onPermissionsChecked, and closes the page from onPermissionsResult only when the denied list
     * is empty.
     */
    private void requestCameraPermission(Runnable grantAction) {
        if (isFinishing()) return;
        PermissionRequest2.Builder builder = PermissionManager.getInstance().newRequestBuilder(context);
        builder.setPermissions(Manifest.permission.CAMERA);
        builder.setRequestCode(1);
        builder.setRetries(0);
        builder.setDeprecatedFlag(false);
        builder.setNoFinish(false);
        builder.allowAnyContext();
        builder.setFinishAction(grantAction);
        builder.setRejectSilently(true);
        builder.setRationaleBundle(RationaleDialogHandler.buildSimpleBundle(null,
                getString(R.string.fl_permission_desc)));
        builder.setCallback(new PermissionCallback() {
            @Override
            public void onPermissionsChecked(int requestCode, @NonNull List<String> permissions, boolean all) {
                StatsHelper.logEventWithParam(context, "fileaccess_popup","access",String.valueOf(true));
                grantAction.run();
            }

            @Override
            public void onPermissionsResult(int requestCode, @NonNull List<String> permissions, @NonNull List<String> deniedPermissions) {
                StatsHelper.logEventWithParam(context, "fileaccess_popup","access",String.valueOf(false));
                if (deniedPermissions.isEmpty()) {
                    finish();
                }
            }
        });

        PermissionRequest2 request = builder.build();
        request.register();
    }

    private void bindViews() {
        background = findViewById(R.id.flashlight_bg);

        adContainer = findViewById(R.id.ll_native_ad_container);
        adCardView =   findViewById(R.id.ll_native_ad_container_cardview);
        switchImage = findViewById(R.id.img_flash_switch);
        lightImage = findViewById(R.id.img_flash_light);
        bodyImage = findViewById(R.id.img_flash_body);
        headImage = findViewById(R.id.img_flash_head);
    }

    /**
     * Updates the UI first and sends the command last; the service applies it later on its worker
     * thread, so isTorchOn can lag behind torchOn for a moment.
     */
    private void turnOff() {
        switchImage.setImageResource(R.drawable.bg_flash_btn_off);
        setLightVisible(false);
        animateAdContainer(true);
        torchOn = false;
        FlashLightService.sendTorchCommand(this, false);
    }

    /**
     * Same order as turnOff: glow shown, ad panel faded out, local flag set, then the command
     * sent.
     */
    private void turnOn() {
        switchImage.setImageResource(R.drawable.bg_flash_btn_on);
        setLightVisible(true);
        animateAdContainer(false);
        torchOn = true;
        FlashLightService.sendTorchCommand(this, true);
    }

    private void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Fades the ad container's alpha over 200 ms. Fading in happens only when the card already
     * holds an ad view; fading out is skipped when the panel is marked hidden or already fully
     * transparent, so repeated turnOn calls do not restart the fade from 1.
     */
    private void animateAdContainer(boolean show) {
        if (show) {
            if (adCardView.getChildCount() > 0) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(adContainer, "alpha", 0, 1).setDuration(200);
                animator.start();
                adHidden = false;
            }
        } else if (!adHidden && adContainer.getAlpha() > 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(adContainer, "alpha", 1, 0).setDuration(200);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            animator.start();
        }
    }

    /**
     * Hiding only drops alpha to 0 and leaves the view VISIBLE, so showing it again is just an
     * alpha change.
     */
    private void setLightVisible(boolean visible) {
        if (visible) {
            lightImage.setVisibility(View.VISIBLE);
            lightImage.setAlpha(1f);
        } else {
            lightImage.setAlpha(0f);
        }

    }

    private void toggle(){
        if(torchOn){
            turnOff();
        } else {
            turnOn();
        }
    }

    @Override
    public void onBackPressed() {
        // While the service reports the torch lit, Back switches it off and keeps the page open.
        if(FlashLightService.isTorchOn()){
            turnOff();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_flashlight);
        bindViews();
        torchOn = FlashLightService.isTorchOn();
        hideSystemUi();

        // Each tap goes through the permission request, and the toggle runs only once that request
        // reports the permission as checked.
        switchImage.setOnClickListener((v) -> requestCameraPermission(toggleRunnable));
        // Returning false leaves the event unconsumed, so the click listener still fires after the
        // haptic tick on ACTION_DOWN.
        switchImage.setOnTouchListener((v, event) -> {
            if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            return false;
        });

        Intent intent = getIntent();
        // COMMAND 0 counts as an icon launch and any other value as a notification launch. Value 2
        // toggles; every other value, 0 and 1 included, only lights the torch if it is off.
        int command = intent.getIntExtra("COMMAND", 0);
        HashMap<String, String> params = new HashMap<>();
        params.put("source", (command == 0) ? "icon" : "notification");
        if(command == 2){
            requestCameraPermission(toggleRunnable);
        } else {
            requestCameraPermission(turnOnRunnable);
        }

        // PREFER_RGB_565 asks Glide for 2 bytes per pixel instead of 4, halving memory for these
        // full-page images. The background goes through a SimpleTarget because it is set on a
        // plain View, not an ImageView.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(R.drawable.bg_flash_page);
        RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        requestBuilder.apply(options);
        requestBuilder.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                background.setBackground(resource);
            }
        });

        requestBuilder = Glide.with(context).load(R.drawable.bg_flash_light);
        options = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        requestBuilder.apply(options);
        requestBuilder.into(lightImage);

        requestBuilder = Glide.with(context).load(R.drawable.bg_flash_body);
        options = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        requestBuilder.apply(options);
        requestBuilder.into(bodyImage);

        requestBuilder = Glide.with(context).load(R.drawable.bg_flash_head);
        options = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        requestBuilder.apply(options);
        requestBuilder.into(headImage);
    }

    @Override
    protected void onDestroy() {
        // Stops the service only when the torch is off, so a lit torch keeps running after the
        // page closes.
        if(!FlashLightService.isTorchOn()){
            FlashLightService.stopTorchService(this);
        }
       super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
       super.onNewIntent(intent);
        // Unlike onCreate, here 0 lights the torch only if it is off, and every other value, 1
        // included, toggles it.
        int command = intent.getIntExtra("COMMAND", 0);
        HashMap<String, String> params = new HashMap<>();
        params.put("source", (command == 0) ? "icon" : "notification");
        if(command == 0){
            requestCameraPermission(turnOnRunnable);
        } else {
            requestCameraPermission(toggleRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full screen is re-applied each time the window regains focus.
        if (hasFocus) {
            hideSystemUi();
        }
    }
}
