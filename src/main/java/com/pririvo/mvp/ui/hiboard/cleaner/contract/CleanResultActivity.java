/*
 * Plays the clean animation, then shows the clean result. launch and launchWithExitFlag put the
 * size, source and start time in the intent and finish the calling activity. bindViews reads the
 * size. A positive size plays the clean animation while TrashCleaner reports each cleaned path as
 * message 1 and completion as message 3; otherwise it goes straight to the finish animation. When
 * the finish animation ends it sends message 2, which marks the state finished, may show an
 * interstitial, schedules showResultTask, posts CleanStartEvent and updates the daily clean
 * counter. Back either leaves at once or pauses the animation and opens an exit dialog.
 */
package com.pririvo.mvp.ui.hiboard.cleaner.contract;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.pririvo.App;
import com.pririvo.R;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.ads.AdCacheManager;
import com.pririvo.event.CleanProgressEvent;
import com.pririvo.event.CleanStartEvent;
import com.pririvo.event.PermissionGrantEvent;
import com.pririvo.event.ValueEvent;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.activity.BaseActivity;
import com.pririvo.mvp.ui.activity.finish.ResultFragment;
import com.pririvo.mvp.ui.dialog.ExitConfirmDialog;
import com.pririvo.mvp.ui.dialog.HomeCardListener;
import com.pririvo.mvp.ui.hiboard.base.ScanState;
import com.pririvo.mvp.ui.hiboard.cleanlist.SizeFormatter;
import com.pririvo.analytics.StatsHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanResultActivity extends BaseActivity {

  /**
   * Bytes to clean, taken from the "size" extra; -1 is turned into 0.
   */
  private long totalSize;
  private TextView sizeText;
  private TextView unitText;
  private TextView progressText;
  private View resultParent;
  private TextView resultText;
  private View cleanParent;
  private LottieAnimationView finishAnimView;
  private LottieAnimationView cleanAnimView;
  /**
   * Static, so every instance shares the source of the most recent launch; the handler and
   * showResultPage both read it.
   */
  private static String comeFrom;
  private long startTime;
  private ValueAnimator sizeAnimator;
  private String sourcePage;
  /**
   * Set by the finish override; message 2 schedules no ad or result page once it is true.
   */
  private boolean finishCalled;

  private ExitConfirmDialog exitDialog;
  private boolean hasShowExitDialog;

  /**
   * From the "type" extra; only 0 allows the interstitial, and launchWithExitFlag leaves it at
   * that default.
   */
  private int type = 0;

  private boolean canShowAd;
  private CardView nativeAdCardView;
  private View nativeAdContainer;

  /**
   * Becomes FINISHED in message 2; after that, back leaves without the exit dialog.
   */
  private ScanState state = ScanState.IDLE;
  private String sizeSummary = "";
  private TextView lorleBexText;
  /**
   * showResultTask can be posted by message 2 and by PermissionGrantEvent; this flag lets
   * showResultPage run only once.
   */
  private boolean resultShown;

  /**
   * The Handler(Callback) constructor binds to the looper of the thread creating the activity, the
   * main thread, so all three messages update views there: 1 is a cleaned path, 2 means the finish
   * animation ended, 3 means cleaning is complete.
   */
  private final Handler handler = new Handler(new Handler.Callback() {
    @Override public boolean handleMessage(Message message) {
      switch (message.what) {
        case 1:
          String path = (String) message.obj;
          String format = getString(R.string.clean_format);
          // clean_format receives the cleaned path as its argument.
          progressText.setText(String.format(format, path));
          break;
        case 2:
          state = ScanState.FINISHED;
          SizeFormatter.FormattedSize size = SizeFormatter.formatSize(totalSize);
          sizeSummary = size.value + " " + size.unit;

          if (!finishCalled) {
            // Ads are allowed unless the source is a known one and nothing was cleaned.
            if (!DeviceUtils.isKnownSource(comeFrom) || totalSize > 0) {
              canShowAd = true;
            } else {
              canShowAd = false;
            }
            long delay = 0;
            // An interstitial is shown only for type 0 with a ready ad, at least one started
            // activity, no finish yet and ads allowed; the result page then waits 500 ms,
            // otherwise it is posted with no delay.
            if(type == 0 && AdCacheManager.getInstance().isInterstitialReady(R.string.FM_Clean_Result_Interstitial_New)){
              if(App.getInstance().getStartedActivityCount() != 0 && !finishCalled && canShowAd) {
                delay = 500;
                AdCacheManager.getInstance().showInterstitial(CleanResultActivity.this, R.string.FM_Clean_Result_Interstitial_New);
                StatsHelper.logEventWithParam(CleanResultActivity.this, "ad_interstitial_show_client","ads_id", getString(R.string.FM_Clean_Result_Interstitial_New));
              }
            }
            handler.postDelayed(showResultTask, delay);
          }

          EventBus.getDefault().post(new CleanStartEvent());

          // The first clean of a new day stores the current time and resets the day's count to 1;
          // later cleans that day increment it.
          if (DeviceUtils.isNewDaySince(AppPreferences.getLastCleanTime(CleanResultActivity.this))) {
            AppPreferences.setLastCleanTime(CleanResultActivity.this, System.currentTimeMillis());
            AppPreferences.setCleanTimesOneDay(CleanResultActivity.this, 1);
          } else {
            int count = AppPreferences.getCleanTimesOneDay(CleanResultActivity.this);
            AppPreferences.setCleanTimesOneDay(CleanResultActivity.this, count + 1);
          }

          // When launched from home, the activity finishes right after the count is recorded.
          if (TextUtils.equals(comeFrom, "home")) {
            finish();
          }
          break;
        case 3:
          progressText.setVisibility(View.GONE);
          break;
      }
      return true;
    }
  });
  /**
   * Wraps showResultPage behind resultShown, so the two posting paths show the result page only
   * once.
   */
  Runnable showResultTask = new Runnable() {
    @Override public void run() {
      if(!resultShown){
        resultShown = true;
        showResultPage();
      }
    }
  };
  /**
   * True while the finish animation runs; onPause uses it to decide whether to cancel and rewind
   * that animation.
   */
  private boolean finishPlaying = false;
  /**
   * Set when onPause cancels the finish animation, so onResume plays it again from frame 0.
   */
  private boolean resumeFinishAnim = false;

  /**
   * Uses FLAG_ACTIVITY_NEW_TASK and finishes the caller, so this screen takes the caller's place.
   */
  public static void launch(Activity activity, long size, String comeFrom, long startTime, int type) {
    Intent intent = new Intent(activity, CleanResultActivity.class);
    intent.putExtra("size", size);
    intent.putExtra("type", type);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("COME_FROM", comeFrom);
    intent.putExtra("come_start_time", startTime);
    activity.startActivity(intent);
    activity.finish();
  }

  /**
   * Same as launch but without a type; hasShowExitDialog lets back leave without showing the
   * dialog.
   */
  public static void launchWithExitFlag(Activity activity, boolean hasShowExitDialog, long size, String comeFrom, long startTime) {
    Intent intent = new Intent(activity, CleanResultActivity.class);
    intent.putExtra("size", size);
    intent.putExtra("hasShowExitDialog", hasShowExitDialog);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("COME_FROM", comeFrom);
    intent.putExtra("come_start_time", startTime);
    activity.startActivity(intent);
    activity.finish();
  }

  /**
   * Posts a CleanProgressEvent with 0, the start time and the source page before finishing.
   */
  private void finishWithEvent() {
    EventBus.getDefault().post(new CleanProgressEvent(0, startTime, sourcePage));

    finish();
  }

  @Override
  public void finish() {
    super.finish();
    finishCalled = true;
  }

  public void setupToolbar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle(R.string.custom_screen_clean);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar == null) {
      return;
    }
    actionBar.setDisplayHomeAsUpEnabled(false);
    actionBar.setDisplayShowHomeEnabled(false);
  }

  public void bindViews() {
    sizeText = findViewById(R.id.sizeDisplay);
    unitText = findViewById(R.id.unitDisplay);
    progressText = findViewById(R.id.progressDisplay);
    resultParent = findViewById(R.id.resultParent);
    cleanParent = findViewById(R.id.clean_Parent);
    resultText = findViewById(R.id.result);
    finishAnimView = findViewById(R.id.lottie_clean_finish);
    cleanAnimView = findViewById(R.id.lottie_clean_view);
    nativeAdContainer = findViewById(R.id.ll_native_ad_container);
    nativeAdCardView = findViewById(R.id.ll_native_ad_container_cardview);
    lorleBexText = findViewById(R.id.app_trust_look);

    Intent intent = getIntent();
    totalSize = intent.getLongExtra("size", 0);
    hasShowExitDialog = intent.getBooleanExtra("hasShowExitDialog", false);
    // -1 is treated as nothing to clean, which sends bindViews down the finish-only branch.
    if (totalSize == -1) {
      totalSize = 0;
    }
    if (totalSize > 0) {
      cleanAnimView.playAnimation();
      cleanAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          // When the clean animation ends, the finish animation plays.
          playFinishAnimation();
        }
      });
      cleanAnimView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          // The displayed size counts up with the animation; for example, 2,000,000 bytes at
          // fraction 0.25 shows the formatted form of 500,000.
          Float value = (Float) animation.getAnimatedFraction();
          long size = (long) (totalSize * value);
          SizeFormatter.FormattedSize formatted = SizeFormatter.formatSize(size);
          sizeText.setText(formatted.value);
          unitText.setText(formatted.unit);
        }
      });
      // Results arrive as handler messages, so the progress text changes on the handler's looper
      // whatever thread TrashCleaner calls back on.
      TrashCleaner.clean(new TrashCleaner.CleanCallback() {
        @Override
        public void onComplete() {
          handler.obtainMessage(3).sendToTarget();
        }

        @Override
        public void onPathCleaned(String name) {
          handler.obtainMessage(1, name).sendToTarget();
        }
      });
    } else {
      playFinishAnimation();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // After the default back handling, the progress event is posted and the activity finishes.
    finishWithEvent();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_clean_result);

    // Paired with unregister in onDestroy; needed for the PermissionGrantEvent subscriber.
    EventBus.getDefault().register(this);

    sourcePage = "clean_cleaning";

    if (getIntent() != null) {
      type = getIntent().getIntExtra("type", 0);
      comeFrom = getIntent().getStringExtra("COME_FROM");
      startTime = getIntent().getLongExtra("come_start_time", 0L);
    }
    setupToolbar();
    bindViews();
    reportPageView();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PermissionGrantEvent event) {
    // A granted permission shows the result page after 100 ms, still at most once because of
    // resultShown.
    handler.postDelayed(showResultTask, 100);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // If the exit dialog was already shown before this launch, or cleaning has finished, back
      // leaves directly.
      if (hasShowExitDialog || state == ScanState.FINISHED) {
        finishWithEvent();
        return true;
      } else {
        // Pauses only the first active animation, in the order size animator, clean animation,
        // finish animation, so resumeAnimation can continue it after the dialog.
        if (sizeAnimator != null && sizeAnimator.isStarted()) {
          sizeAnimator.pause();
        } else if (cleanAnimView != null && cleanAnimView.isAnimating()) {
          cleanAnimView.pauseAnimation();
        } else {
          if (finishAnimView != null && finishAnimView.isAnimating()) {
            finishAnimView.pauseAnimation();
          }
        }
        showExitDialog(1, true);
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onPause() {
    super.onPause();

    // A running size animator is paused; otherwise a playing finish animation is cancelled and
    // rewound, which also clears finishPlaying through onAnimationCancel.
    if (sizeAnimator != null && sizeAnimator.isRunning()) {
      sizeAnimator.pause();
    } else if (finishPlaying) {
      if (finishAnimView != null) {
        finishAnimView.cancelAnimation();
        finishAnimView.setFrame(0);
        resumeFinishAnim = true;
      }
    }

  }

  @Override protected void onResume() {
    super.onResume();
    if (sizeAnimator != null && sizeAnimator.isPaused()) {
      sizeAnimator.resume();
    } else if (resumeFinishAnim) {
      if (finishAnimView != null) {
        finishAnimView.playAnimation();
        finishPlaying = true;
        resumeFinishAnim = false;
      }
    }
  }

  private void resumeAnimation() {
    if (sizeAnimator != null && sizeAnimator.isPaused()) {
      sizeAnimator.resume();
    } else if (cleanAnimView != null && cleanParent.getVisibility() == View.VISIBLE) {
      cleanAnimView.resumeAnimation();
    } else {
      if (finishAnimView != null) {
        finishAnimView.resumeAnimation();
      }
    }
  }

  private void reportPageView() {

    // The page view is logged only when the source maps to a non-empty notice type.
    String from = StatsHelper.getNoticeType(comeFrom);
    if (!TextUtils.isEmpty(from)) {
      HashMap<String, String> params = new HashMap<>();
      params.put("from", from);
      StatsHelper.logEventWithMap(this, "clean_cleaning_pv", params);
    }
  }

  private void showExitDialog(int feature, boolean isCleaning) {
    // A new dialog is built on each call, for the "clean" feature with the given cleaning flag.
    exitDialog = new ExitConfirmDialog(this, "clean", isCleaning, feature, 0);
    exitDialog.setExitListener(new HomeCardListener() {
      @Override
      public void onDismissClick() {
        if (exitDialog != null) {
          exitDialog.dismiss();
        }
        finishWithEvent();
        finish();
        exitDialog.dismiss();
      }

      @Override
      public void onCancelClick() {
        if (exitDialog != null) {
          exitDialog.dismiss();
        }
        resumeAnimation();
      }
    });
    exitDialog.setExitCallback(new ExitConfirmDialog.CancelCallback() {
      @Override
      public void onCancelled() {
        resumeAnimation();
      }
    });
    // Clearing the field on dismiss makes the listeners' null checks skip a dialog that is already
    // gone.
    exitDialog.setOnDismissListener(dialog -> exitDialog = null);
    exitDialog.show();
  }

  private void showResultPage(){
    // Other sources get the result fragment with the size summary and ad flag; a home launch posts
    // ValueEvent(0) and closes.
    if(!TextUtils.equals(comeFrom,"home")) {
      ResultFragment.showResult(getSupportFragmentManager(), R.id.clean_result_main, 0,
              sizeSummary,comeFrom,startTime, canShowAd);
    } else {
      EventBus.getDefault().post(new ValueEvent(0));
      finish();
    }
  }

  private void playFinishAnimation() {
    // Hides the progress, clean and size views and shows the result area before the finish
    // animation starts.
    progressText.setVisibility(View.GONE);
    cleanParent.setVisibility(View.GONE);
    sizeText.setVisibility(View.GONE);
    unitText.setVisibility(View.GONE);
    resultParent.setVisibility(View.VISIBLE);
    finishAnimView.playAnimation();
    finishAnimView.addAnimatorListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {

      }

      @Override public void onAnimationEnd(Animator animation) {
        finishPlaying = false;

        SizeFormatter.FormattedSize size = SizeFormatter.formatSize(totalSize);
        // The value and unit are joined without a space and rendered as HTML.
        String description = getString(R.string.clean_result_format, size.value + size.unit);
        resultText.setText(Html.fromHtml(description));

        // Hands off to message 2, which finishes the flow on the handler.
        handler.sendEmptyMessage(2);
      }

      @Override public void onAnimationCancel(Animator animation) {
        finishPlaying = false;
      }

      @Override public void onAnimationRepeat(Animator animation) {

      }
    });
    // Set after playback starts; the listener's end and cancel callbacks clear it.
    finishPlaying = true;
  }

}
