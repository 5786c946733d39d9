/*
 * Shows one interstitial ad full screen and reports its life to the InterstitialAd that started
 * it. start packs the ad data and a broadcast identifier into the intent, and onCreate reads them
 * back, wires the views to onClick, binds the ad and broadcasts SHOW. A tap on the root or action
 * view broadcasts CLICK, and finish broadcasts CLOSE. Every broadcast carries the identifier, so
 * only the matching ad's receiver reacts.
 */
package com.lanbelor.ads.avazusdk.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanbelor.ads.avazusdk.R;
import com.lanbelor.ads.avazusdk.common.ClickTracker;
import com.lanbelor.ads.avazusdk.data.SimpleAdData;
import com.lanbelor.ads.imagecore.ImageLoader;
import com.lanbelor.ads.imagecore.ImageOptions;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class InterstitialActivity extends AppCompatActivity implements
        View.OnClickListener {

  private ImageView backgroundView;
  private TextView actionButton;
  private ImageView closeButton;
  private FrameLayout rootLayout;
  private SimpleAdData adData;
  /**
   * Copied into every local broadcast so the owning InterstitialAd can tell its own events from
   * those of other instances.
   */
  private String broadcastIdentifier;

  /**
   * The receiver matches on the identifier extra, so a broadcast sent with a null identifier is
   * ignored there.
   */
  private void sendBroadcastAction(String action) {
    Intent intent = new Intent(action);
    intent.putExtra(InterstitialAd.BROADCAST_IDENTIFIER_KEY, broadcastIdentifier);
    LocalBroadcastManager localBroadcastManager =
        LocalBroadcastManager.getInstance(getApplicationContext());
    localBroadcastManager.sendBroadcast(intent);
  }

  /**
   * Picks the style from hasPic: the picture style gets a blue button with white text over an
   * image background, and the text style gets a white button with black text over a fixed solid
   * colour. replace swaps out whatever fragment is in containerView, so a second call does not
   * stack fragments.
   */
  private void bindAd() {
    actionButton.setText(adData.getActionText());
    Fragment fragment;
    if (adData.hasPic()) {
      actionButton.setBackgroundResource(R.drawable.bg_btn_blue_selector);
      actionButton.setTextColor(ContextCompat.getColor(this, R.color.white));
      String background = adData.getAdLargePic();
      // With no large picture, the small picture is loaded blurred as the background.
      if (TextUtils.isEmpty(background)) {
        ImageOptions blurOptions = new ImageOptions();
        blurOptions.setBlur();
        ImageLoader.INSTANCE.loadWithOptions(this, backgroundView, adData.getAdSmallPic(),
            blurOptions);
      } else {
        ImageOptions imageOptions = new ImageOptions();
        if (background.toLowerCase().endsWith(".gif")) {
          imageOptions.asGif();
        }
        ImageLoader.INSTANCE.loadWithOptions(this, backgroundView, background, imageOptions);
      }
      fragment = InterstitialPicFragment.newInstance(adData);
    } else {
      actionButton.setBackgroundResource(R.drawable.bg_btn_white_selector);
      actionButton.setTextColor(ContextCompat.getColor(this, R.color.black));
      backgroundView.setBackgroundColor(0xFF252C2E);
      fragment = InterstitialTextFragment.newInstance(adData);
    }
    getSupportFragmentManager().beginTransaction().replace(R.id.containerView, fragment).commit();
  }

  public static void start(Context context, SimpleAdData data, String broadcastIdentifier) {
    Intent intent = new Intent(context, InterstitialActivity.class);
    if (!(context instanceof Activity)) {
      // Starting from a non-activity context needs a new task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    // These extra keys must match the ones read in onCreate.
    intent.putExtra("KEY_DATA", data);
    intent.putExtra("KEY_BROADCAST_IDENTIFIER", broadcastIdentifier);
    context.startActivity(intent);
  }

  /**
   * CLOSE is sent on every finish, whether it comes from the close button, the back key or
   * elsewhere, so the owning ad always returns to idle.
   */
  @Override public void finish() {
    super.finish();
    sendBroadcastAction(InterstitialAd.ACTION_INTERSTITIAL_CLOSE);
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.closeView) {
      finish();
    } else if ((v.getId() == R.id.rootView) || (v.getId() == R.id.actionView)) {
      // The click URL goes to ClickTracker and CLICK is broadcast, but the activity stays open.
      ClickTracker.getInstance(this).handleClick(adData.getClickUrl());
      sendBroadcastAction(InterstitialAd.ACTION_INTERSTITIAL_CLICK);
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_interstitial);

    adData = getIntent().getParcelableExtra("KEY_DATA");
    broadcastIdentifier = getIntent().getStringExtra("KEY_BROADCAST_IDENTIFIER");

    rootLayout = (FrameLayout) findViewById(R.id.rootView);
    backgroundView = (ImageView) findViewById(R.id.bgView);
    closeButton = (ImageView) findViewById(R.id.closeView);
    actionButton = (TextView) findViewById(R.id.actionView);

    rootLayout.setOnClickListener(this);
    closeButton.setOnClickListener(this);
    actionButton.setOnClickListener(this);

    // Dims the button to 0.3 alpha while touched and restores full alpha on ACTION_UP. Returning
    // false leaves the event unconsumed, so onClick still fires.
    closeButton.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        closeButton.setAlpha(action == MotionEvent.ACTION_UP ? 1.0f : 0.3f);
        return false;
      }
    });

    // Views are bound before SHOW goes out, and SHOW is sent on each onCreate of this activity.
    bindAd();
    sendBroadcastAction(InterstitialAd.ACTION_INTERSTITIAL_SHOW);
  }

  /**
   * Re-runs bindAd with the adData field, replacing the fragment.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    bindAd();
  }
}
