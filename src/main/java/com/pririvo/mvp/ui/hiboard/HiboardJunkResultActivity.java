/*
 * Runs a junk scan and then a clean on one screen. onCreate builds the views and a progress
 * animator, then starts a scan. The scan callbacks add each app's junk to the list, move the
 * progress bar and shift the background colour. A scan with results slides the clean button in and
 * starts a three-second countdown; when it expires or the button is tapped, startCleaning runs the
 * clean, whose callbacks remove rows and shift the colour back. An empty result goes through
 * ProgressHandler instead, and both endings share the same finish sequence: text fade-out, close
 * icon, result text.
 */
package com.pririvo.mvp.ui.hiboard;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import com.renrafen.lib.systemcleaner.interf.IDataResult;
import com.renrafen.lib.systemcleaner.listener.IExecListener;
import com.renrafen.lib.systemcleaner.listener.IScanListener;
import com.renrafen.lib.systemcleaner.module.cache.AppJunk;
import com.renrafen.lib.systemcleaner.module.cache.JunkManager;
import com.renrafen.lib.systemcleaner.time.TimeController;
import com.renrafen.lib.systemcleaner.util.UnitConverter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;
import com.pririvo.app.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiboardJunkResultActivity extends HiboardResultBaseActivity {
  // Message sent when the scan finds no junk
  private static final int MSG_NO_JUNK = 273;

  private RecyclerView recyclerView;
  private JunkAdapter adapter;
  /**
   * Backing list handed to the adapter at construction; startJunkClean copies it to build the list
   * it cleans.
   */
  private List<AppJunk> junkList = new ArrayList<>();
  private TextView sizeText;
  private Button cleanButton;
  private View rootBackground;
  private ProgressBar progressBar;
  private ImageView closeImage;
  private TextView resultText;
  private ScrollControlLayoutManager layoutManager;
  private TextView junkDescText;
  private TextView mbText;
  private HiboardResultJunkView junkView;
  private Guideline guideLine;
  /**
   * Last size text from a scan-progress or clean-progress callback; the countdown label and the
   * size text both read it.
   */
  private String cleanSize;
  /**
   * Total size set once in onScanned and used only for the first clean-button label in onSuccess.
   */
  private String scanSize;
  private ArgbEvaluator argbEvaluator;
  /**
   * Built with the no-argument constructor during activity construction, so its messages and
   * posted runnables run on the thread that created the activity; onDestroy clears them.
   */
  private ProgressHandler handler = new ProgressHandler();
  private ValueAnimator progressAnimator;
  /**
   * Auto-clean countdown, created in initListeners and started only when the clean button's
   * slide-in animation ends.
   */
  private CountDownTimer countDownTimer;
  // 扫描垃圾时期 时间控制器
  private TimeController scanTimer = new TimeController.MoreTimeController(30,
      80L, 800L);
  // 清理垃圾时期 时间控制器
  private TimeController execTimer = new TimeController.MoreTimeController(30,
      130L, 300L);

  /**
   * Fades resultText from fully transparent to opaque over 300 ms; showResultAnimation runs it
   * 1100 ms after the close icon starts fading in.
   */
  private Runnable resultFadeInRunnable = new Runnable() {
    @Override
    public void run() {
      ValueAnimator valueAnimator = ValueAnimator
          .ofFloat(0, 1)
          .setDuration(300);
      valueAnimator.setInterpolator(new LinearInterpolator());
      valueAnimator.addUpdateListener(animation -> {
        float ratio = (float) animation.getAnimatedValue();
        resultText.setAlpha(ratio);
      });
      valueAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
        }
      });
      valueAnimator.start();
    }
  };
  private String cleanedText;

  /**
   * The order matters: the progress animator and views must exist before startScan, because scan
   * callbacks use both right away.
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hiboard_junk_result);
    setStatusBarTransparent();
    initProgressAnimator();
    initViews();
    initListeners();
    startScan();
  }

  private void initListeners() {
    cleanButton.setOnClickListener(v -> startCleaning(false));
    closeImage.setOnClickListener(v -> onBackPressed());

    // Counts 3000 ms in 1000 ms ticks, so the label ends in the whole seconds left, e.g. 2999 ms
    // left shows 2. On expiry the button is disabled and the clean starts as an automatic one.
    countDownTimer = new CountDownTimer(3000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Uses cleanSize, the size from the latest progress callback, not the scanSize used for
        // the first label.
        String clean = getString(R.string.clean) + "(" + cleanSize + getString(R.string.sizeUnit_Mb) + ")  " + (millisUntilFinished / 1000);
        cleanButton.setText(clean);
      }

      @Override
      public void onFinish() {
        cleanButton.setText(R.string.cleaning);
        cleanButton.setEnabled(false);
        startCleaning(true);
      }
    };
  }

  /**
   * Blends two hex colour strings by fraction, where 0 gives startColor and 1 gives endColor, and
   * applies the result as the view's background. The evaluator is created on first use and then
   * reused.
   */
  @SuppressLint("RestrictedApi")
  private void animateBackgroundColor(View rootView, float fraction, String
      startColor, String endColor) {
    if (argbEvaluator == null) {
      argbEvaluator = new ArgbEvaluator();
    }
    int evaluateColor = (int) argbEvaluator.evaluate(fraction, Color
        .parseColor(startColor), Color.parseColor(endColor));
    rootView.setBackgroundColor(evaluateColor);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // countDownTimer is always set in onCreate through initListeners, so it can be cancelled here
    // even if it never started.
    countDownTimer.cancel();
    if (handler != null) {
      // Removes the pending finish sequences and MSG_NO_JUNK so they don't touch views after
      // destruction.
      handler.removeCallbacksAndMessages(null);
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  private void startScan() {
    // If either storage permission is missing, this returns with no scan and no change to the
    // screen.
    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED ||
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    JunkManager.getInstance(context)
        .scan(context, new IScanListener<AppJunk, Long>() {
          @Override
          public void onScanStart(Context context) {
          }

          @Override
          public void onScanItem(Context context, int type, int index, int
              totalCount, Long totalSize, AppJunk result) {
            // A true tag makes JunkAdapter show the row's spinner until onScanProgress reports
            // that item.
            result.setTag(true);
            adapter.addData(result);
            recyclerView.smoothScrollToPosition(adapter
                .getItemCount() - 1);
          }

          @Override
          public void onScanProgress(Context context, int type, int index,
                                     int percent, Long currentSize, Long totalSize,
                                     AppJunk data) {
            // Setting the tag to false switches the row from spinner to size text. The row is
            // looked up with indexOf, and it is refreshed only when the item is in the adapter's
            // data.
            data.setTag(false);
            int position = adapter.getData().indexOf(data);
            if (position >= 0) {
              adapter.notifyItemChanged(position);
            }
            // Retargets the running animation from the value now on screen to the new percent, so
            // the bar and background move on smoothly instead of restarting at 0.
            progressAnimator.cancel();
            progressAnimator.setIntValues(
                (int) progressAnimator.getAnimatedValue(),
                percent);
            progressAnimator.start();
            // The 1 << 20 argument (1,048,576) goes with the Mb unit shown next to the number.
            cleanSize = UnitConverter.format(totalSize, 1, 1 << 20);
            sizeText.setText(cleanSize);
          }

          @Override
          public void onScanned(Context context, int totalCount, Long
              totalSize, List<AppJunk> results) {
            scanSize = UnitConverter.format(totalSize, 1, 1 << 20);
          }
        }, new IDataResult<List<AppJunk>>() {
          @Override
          public void onSuccess(Context context, List<AppJunk> data) {
            // A null or empty result takes the no-junk path through the handler. A delay of 0
            // still puts it on the message queue rather than running it inline.
            if (data == null || data.size() == 0) {
              handler.sendEmptyMessageDelayed(MSG_NO_JUNK, 0);
              reportCleanSource(false, true);
            } else {
              // Takes the bar from its current value to 100 when results exist.
              progressAnimator.cancel();
              progressAnimator.setIntValues(
                  (int) progressAnimator.getAnimatedValue(),
                  100);
              progressAnimator.start();
              // Seeds the label with the countdown's first second, 3, before the timer's own ticks
              // take over.
              StringBuilder sb = new StringBuilder();
              sb.append(getString(R.string.clean)).append("(").append
                  (scanSize).append("Mb)  3");
              cleanButton.setText(sb.toString());
              animateCleanButton();
            }
          }

          @Override
          public void onError(Context context, int errorCode, String msg) {

          }

          @Override
          public void onFinish(Context context) {

          }
        }, scanTimer);
  }

  @TargetApi(Build.VERSION_CODES.M)
  private void startJunkClean() {
    // Copying keeps the list given to execute apart from junkList, whose adapter data onProgress
    // removes rows from. Reversing it makes the clean start with the items added last, at the
    // bottom of the list.
    List<AppJunk> list = new ArrayList<>(junkList);
    Collections.reverse(list);
    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
        PackageManager.PERMISSION_GRANTED &&
        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED) {
      JunkManager.getInstance(context).execute(context, list,
          new IExecListener<AppJunk, Long>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onFinish(Context context) {
              // Waits 310 ms and then runs the same finish visuals as the no-junk path in
              // ProgressHandler: final background, recycler colour animation, junk view animation,
              // text fade-out and result reveal.
              if (handler == null) return;
              handler.postDelayed(() -> {
                rootBackground.setBackgroundColor(Color.parseColor("#00499F"));
                ValueAnimator animator = ObjectAnimator.ofInt
                    (recyclerView, "backgroundColor", Color.parseColor
                        ("#FFFFFF"), Color.parseColor("#00499F"));
                animator.setDuration(300);
                animator.setEvaluator(new ArgbEvaluator());
                animator.start();
                junkView.playFinishAnimation();
                fadeOutTexts();
                showResultAnimation();
              }, 310);
            }

            @Override
            public void onProgress(Context context, int type, int progress,
                                   int percent,
                                   Long totalSize, Long cleanedSize,
                                   Long leftSize, AppJunk data) {
              // Drives the colour back from the scan's end colour toward the start colour as the
              // clean percent rises, e.g. 50 gives a fraction of 0.5.
              animateBackgroundColor(rootBackground, percent / 100f,
                  "#C94918", "#00499F");
              cleanSize = UnitConverter.format(cleanedSize, 1, 1 << 20);
              sizeText.setText(cleanSize);
              // Removes the cleaned item's row. An item that isn't in the adapter's data is
              // ignored.
              int indexOf = adapter.getData().indexOf(data);
              if (indexOf >= 0) {
                adapter.getData().remove(indexOf);
                adapter.notifyItemRemoved(indexOf);
              }
            }

            @Override
            public void onCleaned(Context context, Long totalSize,
                                  Long cleanedSize, Long leftSize) {
              // Builds a two-line result, the size plus Mb, then a newline and the cleaned label.
              // For example "12.3Mb\n" is 7 characters, so the span below starts at index 7.
              cleanedText = UnitConverter.format(cleanedSize, 1, 1 << 20) + "Mb\n";
              String cleanedString = getString(R.string.hiboard_junk_cleaned);
              String resultString = cleanedText + cleanedString;
              SpannableString spannableString = new SpannableString
                  (resultString);
              // Shrinks only the label line to 5/8 of the view's text size. The cast comes before
              // the integer maths, so a 50 px size gives 250 / 8 = 31 px.
              spannableString.setSpan(new AbsoluteSizeSpan((int) (resultText
                  .getTextSize()) * 5 / 8), resultString.indexOf
                  (cleanedString), resultString.length(), Spannable
                  .SPAN_EXCLUSIVE_INCLUSIVE);
              resultText.setText(spannableString);
            }

            @Override
            public void onCleared(Context context, Long totalSize, Long count) {
              // Switches the last remaining row, if there is one and it isn't null, back to
              // showing its size.
              int position = adapter.getData().size() - 1;
              if (position >= 0) {
                AppJunk item = adapter.getItem(position);
                if (item != null) {
                  item.setTag(false);
                  adapter.notifyItemChanged(position);
                }
              }
            }
          }, execTimer);
    }
  }

  private void initProgressAnimator() {
    progressAnimator = new ValueAnimator();
    progressAnimator.setDuration(1000);
    progressAnimator.setInterpolator(new LinearInterpolator());
    // A 0-to-0 range gives the animator an int value holder before the first scan progress
    // retargets it.
    progressAnimator.setIntValues(0, 0);
    // Each frame maps the 0–100 value to a colour fraction and to the bar's progress, keeping them
    // in step.
    progressAnimator.addUpdateListener(animation -> {
      int value = (int) animation.getAnimatedValue();
      animateBackgroundColor(rootBackground, value / 100f, "#00499F",
          "#C94918");
      progressBar.setProgress(value);
    });
  }

  private void initViews() {
    recyclerView = findViewById(R.id.hiboard_result_junk_rv);
    adapter = new JunkAdapter(R.layout.item_hiboard_result_junk, junkList);
    layoutManager = new ScrollControlLayoutManager(context, RecyclerView.VERTICAL,
        false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    sizeText = findViewById(R.id.text_hiboard_result_junk_number);
    cleanButton = findViewById(R.id.btn_hiboard_result_junk_clean);
    rootBackground = findViewById(R.id.junk_result_root_background);
    progressBar = findViewById(R.id.text_hiboard_result_junk_progress);
    closeImage = findViewById(R.id.img_hiboard_result_junk_close);
    resultText = findViewById(R.id.text_hiboard_result_junk_result);
    junkDescText = findViewById(R.id.text_hiboard_result_junk_junk_desc);
    mbText = findViewById(R.id.text_hiboard_result_junk_mb);
    junkView = findViewById(R.id.hiboard_result_junk_view);
    guideLine = findViewById(R.id.guide_line);
  }

  /**
   * Shared by the tap and the countdown's end. It hides the button and bar, locks scrolling while
   * rows are removed, and cancels the countdown so a manual tap stops the auto-clean.
   */
  private void startCleaning(boolean isAuto) {
    cleanButton.animate().alpha(0).setDuration(300).start();
    progressBar.animate().alpha(0).setDuration(300).start();
    layoutManager.setScrollEnabled(false);
    countDownTimer.cancel();
    startJunkClean();
    reportCleanSource(true, isAuto);
  }

  private void reportCleanSource(boolean isJunk, boolean isAuto) {
    Map<String, Object> map = new HashMap<>();
    if (isJunk) {
      // The key value tells a tap ("manul") apart from the countdown ("auto"). The no-junk path
      // uses "no_junk".
      map.put("from", isAuto ? "auto" : "manul");
    } else {
      map.put("from", "no_junk");
    }
  }

  private void setStatusBarTransparent() {
    // Lays content out under the status bar and makes the status bar transparent, while the
    // navigation bar is opaque black.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams
          .FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
          .FLAG_TRANSLUCENT_NAVIGATION);
      window.getDecorView().setSystemUiVisibility(View
          .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
          .SYSTEM_UI_FLAG_LAYOUT_STABLE);
      // Add a FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      // Change the color of the status bar
      window.setStatusBarColor(Color.TRANSPARENT);
      window.setNavigationBarColor(0xFF000000);
    }
  }

  /**
   * Slides the button up by its own height plus 5 dp while fading it in over 500 ms. When the
   * slide ends, the countdown starts.
   */
  private void animateCleanButton() {
    int translation = DisplayUtils.dpToPx(5, Resources.getSystem()
        .getDisplayMetrics());
    // getHeight is the laid-out height in pixels, so the start offset depends on the button
    // already being measured.
    int maxTran = cleanButton.getHeight();
    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator translateObj = ObjectAnimator.ofFloat(cleanButton,
        "translationY",
        maxTran + translation,
        0);
    ObjectAnimator alphaObj = ObjectAnimator.ofFloat(cleanButton, "alpha", 0,
        1);
    animatorSet.playTogether(translateObj, alphaObj);
    animatorSet.setDuration(500);
    animatorSet.setInterpolator(new LinearInterpolator());
    animatorSet.start();
    // Keeps the list's bottom padding equal to how far the button has risen, so the last row stays
    // visible above it. For example, a 120 px button plus 15 px gives padding from 0 up to 135 px.
    translateObj.addUpdateListener(animation -> {
      RecyclerView recyclerView = HiboardJunkResultActivity.this.recyclerView;
      recyclerView.setPadding(recyclerView.getPaddingLeft(),
          recyclerView.getPaddingTop(),
          recyclerView.getPaddingRight(),
          maxTran + translation - (int) cleanButton
              .getTranslationY());
      recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    });
    translateObj.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        countDownTimer.start();
      }
    });
  }

  /**
   * Fades the size, description and unit texts out together over 240 ms, before the result text
   * replaces them.
   */
  private void fadeOutTexts() {
    ValueAnimator animator = ValueAnimator.ofFloat(1, 0).setDuration(240);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(animation -> {
      float ratio = (float) animation.getAnimatedValue();
      sizeText.setAlpha(ratio);
      junkDescText.setAlpha(ratio);
      mbText.setAlpha(ratio);
    });
    animator.start();
  }

  /**
   * Fades the close icon in to 80% over 1000 ms, then starts the result fade-in at 1100 ms, unless
   * the activity is already finishing.
   */
  private void showResultAnimation() {
    closeImage.setAlpha(0f);
    closeImage.setVisibility(View.VISIBLE);
    closeImage.animate().alpha(0.8f).setDuration(1000).start();
    handler.postDelayed(() -> {
      if (isFinishing())
        return;
      resultFadeInRunnable.run();
    }, 1100);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @SuppressLint("HandlerLeak")
  private class ProgressHandler extends Handler {
    @SuppressLint("RestrictedApi")
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == MSG_NO_JUNK) {
        progressBar.setProgress(100);
        resultText.setText(R.string.hiboard_junk_optimal);
        // postDelayed here uses this handler's own queue, which onDestroy clears.
        postDelayed(() -> {
          progressBar.animate().alpha(0).setDuration(300).start();
          rootBackground.setBackgroundColor(Color.parseColor("#00499F"));
          ValueAnimator animator = ObjectAnimator.ofInt(recyclerView,
              "backgroundColor",
              Color.parseColor("#FFFFFF"),
              Color.parseColor("#00499F"));
          animator.setDuration(300);
          animator.setEvaluator(new ArgbEvaluator());
          animator.start();
          junkView.playFinishAnimation();
          fadeOutTexts();
          showResultAnimation();
        }, 310);
      }
    }
  }

  /**
   * Binds each junk row. The tag picks the state: true shows the spinner, false shows the size in
   * Mb, and null leaves both views as they are.
   */
  private class JunkAdapter extends BaseQuickAdapter<AppJunk,
      BaseViewHolder> {

    private JunkAdapter(@Nullable int layoutResId, List<AppJunk> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppJunk item) {
      helper.setImageDrawable(R.id.img_item_hiboard_result_junk, item.getIcon());
      helper.setText(R.id.text_item_hiboard_result_junk_name, item.getLabel());
      // Items whose tag was never set get only icon and label, so the spinner and number views
      // keep whatever the recycled row had.
      if (item.getTag() == null) return;
      View proView = helper.getView(R.id
          .pro_item_hiboard_result_junk_progress);
      View numberTextView = helper.getView(R.id
          .text_item_hiboard_result_junk_number);
      if ((boolean) item.getTag()) {
        proView.setVisibility(View.VISIBLE);
        numberTextView.setVisibility(View.GONE);
      } else {
        proView.setVisibility(View.GONE);
        numberTextView.setVisibility(View.VISIBLE);
        String size = UnitConverter.format(item.getCacheSize(), 1, 1 << 20);
        helper.setText(R.id.text_item_hiboard_result_junk_number, size + "Mb");
      }
    }
  }

  /**
   * Layout manager whose scrolling can be switched off. startCleaning disables it so the user
   * can't scroll while the clean removes rows.
   */
  private class ScrollControlLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    ScrollControlLayoutManager(Context context, int orientation, boolean
        reverseLayout) {
      super(context, orientation, reverseLayout);
    }

    void setScrollEnabled(boolean scrollEnabled) {
      this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
      // When disabled, both directions report false whatever the orientation, and when enabled the
      // parent's answer stands.
      return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
      return scrollEnabled && super.canScrollVertically();
    }
  }
}
