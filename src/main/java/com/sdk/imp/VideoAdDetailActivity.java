/*
 * Full-screen end page for a video ad. launch stores the VastTracker session in a static field and
 * starts this activity, or the landscape one. onCreate closes the page when no session is set;
 * otherwise it wires the views, sends the creation tracking event, records the start time and
 * starts asynchronous cover and icon downloads. onResume fills the views from the session model
 * and from whichever bitmaps have arrived. Cover, icon and call-to-action clicks report a click
 * with its source; close and back report full-screen exit and notify the listener on a background
 * thread.
 */
package com.sdk.imp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sdk.api.AdSdk;
import com.sdk.api.Const;
import com.sdk.api.IncentiveVideoAd;
import com.sdk.api.InternalAdError;
import com.sdk.api.R;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.cache.VideoCache;
import com.sdk.imp.request.AdEventReporter;
import com.sdk.imp.download.ImageDownloader;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class VideoAdDetailActivity extends Activity
        implements View.OnClickListener {

    /**
     * Set by launch and read by the page it starts; being static, a later launch replaces it for
     * any page still open.
     */
    private static VastTracker session;
    private static IncentiveVideoAd.IncentiveVideoAdListener listener;
    private static IncentiveVideoAd.IncentiveUserBehaviorListener behaviorListener;
    private ImageView replayButton;
    private ImageView closeButton;
    private Button ctaButton;
    /**
     * Weak, so the bitmap may be collected before updateView runs; the icon then falls back to the
     * cover frame.
     */
    private WeakReference<Bitmap> iconBitmapRef;
    private ImageView iconView;
    /**
     * When this is null or collected, updateView extracts a frame from the cached video instead.
     */
    private WeakReference<Bitmap> coverBitmapRef;
    private ImageView coverView;
    private TextView titleView;
    private RatingBar ratingBar;
    private TextView downloadNumView;
    private ViewGroup downloadInfoView;
    private static boolean landscape;
    private FrameLayout iconLayout;
    private FrameLayout titleLayout;
    /**
     * Set in onCreate; click reports send the milliseconds elapsed since then.
     */
    private long startTime;

    /**
     * @param from 点击来源 1,封面;2,icon;3,按钮
     */
    private void reportClick(int from) {
        // Reports nothing when the ad item or its click URL is missing. Otherwise the session
        // handles the click, VAST click tracking fires, and a click event goes to AdEventReporter.
        if ((session.getVastModel().getAdItem() != null) && (!TextUtils.isEmpty(session.getVastModel().getAdItem().getClickUrl()))) {
            session.handleClick(this);
            reportEvent(VastTracker.TrackingEvent.CLICK_TRACKING);
            AdItem adItem = session.getVastModel().getAdItem();
            // Example: a tap 4500 ms after onCreate reports duration 4500 with click_from "3" for
            // the button.
            long duration = System.currentTimeMillis() - startTime;
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("click_from", String.valueOf(from));
            AdEventReporter.report(Const.Event.REPORT_CLICK, adItem, adItem.getPosition(), 0, duration,
                    extraMap);
        }
    }

    /**
     * Runs on every resume, so bitmaps that finished downloading since the last resume appear
     * then.
     */
    private void updateView() {
        if (session != null && session.getVastModel() != null) {
            Bitmap frameBmp = null;
            if (coverBitmapRef != null && coverBitmapRef.get() != null) {
                coverView.setImageBitmap(coverBitmapRef.get());
                frameBmp = coverBitmapRef.get();
            } else {
                String path = VideoCache.getCachePath(session.getVastModel().getCoverCacheKey(this));
                Bitmap bitmap = VastUtils.extractVideoFrame(path);
                if (bitmap != null) {
                    coverView.setImageBitmap(bitmap);
                    frameBmp = bitmap;
                }
            }

            String title = session.getVastModel().getTitle();
            // The literal text "null" counts as missing, as does an empty string.
            if (!TextUtils.isEmpty(title) && !"null".equals(title.trim())) {
                ctaButton.setText(title);
            }

            String description = session.getVastModel().getDescription();
            if (TextUtils.isEmpty(description) || "null".equals(description.trim())) {
                // A missing description is replaced by the model's fallback text before it is
                // shown.
                description = session.getVastModel().getFallbackText();
            }
            titleView.setText(description);

            if (iconBitmapRef != null && iconBitmapRef.get() != null) {
                iconView.setImageBitmap(iconBitmapRef.get());
            } else if (frameBmp != null) {
                iconView.setImageBitmap(frameBmp);
            }
            VastModel vastModel = session.getVastModel();
            // Only type-one and type-four items show the rating and download block. Generated
            // values are written back to the model, so later resumes show the same numbers.
            if (vastModel != null && vastModel.getAdItem() != null && (vastModel.getAdItem().isTypeOne() || vastModel.getAdItem().isTypeFour())) {
                float rating = (float) vastModel.getRating();
                if (rating == 0) {
                    // A zero rating becomes a random value in [4, 5); for example, nextFloat 0.5
                    // gives 4.5, which passes the >= 3 test below.
                    rating = (float) (4.0 + new Random().nextFloat() * (5 - 4));
                    vastModel.setRating(String.valueOf(rating));
                }
                if (rating >= 3) {
                    ratingBar.setRating(rating);
                    downloadInfoView.setVisibility(View.VISIBLE);
                    String downloadNumStr = vastModel.getDownloadNum();
                    if (TextUtils.isEmpty(downloadNumStr)) {
                        // Range is 1000000 to 10999998. For example, 2345678 shows as
                        // "(2,345,678)" in a locale that groups with commas.
                        int downloadNum = new Random().nextInt(9999999) + 1000000;
                        downloadNumStr = "(" + NumberFormat.getInstance().format(downloadNum) + ")";
                        vastModel.setDownloadNum(downloadNumStr);
                    }
                    downloadNumView.setText(downloadNumStr);
                } else {
                    downloadInfoView.setVisibility(View.INVISIBLE);
                }
            } else {
                // Other item types hide the download block. With no icon drawable, the icon area
                // is removed and the title layout takes weight 4 with full width.
                downloadInfoView.setVisibility(View.INVISIBLE);
                if (iconView.getDrawable() == null) {
                    iconLayout.setVisibility(View.GONE);
                    if (titleLayout != null) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, 4);
                        titleLayout.setLayoutParams(params);
                    }
                }
            }
        }
    }

    private void findViews() {
        replayButton = findViewById(R.id.iv_replay);
        // Replay is never offered on this page.
        replayButton.setVisibility(View.GONE);

        closeButton = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.iv_icon);
        coverView = findViewById(R.id.iv_cover_image);
        downloadNumView = findViewById(R.id.tv_download_num);
        ctaButton = (Button) findViewById(R.id.btn_calltoaction);
        ratingBar = (RatingBar) findViewById(R.id.item_rating);
        downloadInfoView = findViewById(R.id.app_download_info);
        iconLayout = findViewById(R.id.iv_icon_layout);
        titleLayout = findViewById(R.id.tv_title_layout);
        iconView.setOnClickListener(this);
        // The close area around the button and the button itself share one handler branch in
        // onClick.
        findViewById(R.id.close_layout).setOnClickListener(this);
        closeButton.setOnClickListener(this);
        ctaButton.setOnClickListener(this);
        coverView.setOnClickListener(this);
    }

    /**
     * Picks a companion image of at least 300x250 that has a static resource and whose aspect
     * ratio is closest to 1.2, then downloads it and the icon.
     */
    private void loadImages() {
        VastModel vastModel = session.getVastModel();
        if (vastModel == null) {
            return;
        }
        List<VastModel.AdImage> imageList = vastModel.getCompanions();
        if (imageList != null && imageList.size() > 0) {
            VastModel.AdImage selectImage = null;
            float minValue = Float.MAX_VALUE;
            for (VastModel.AdImage adImage : imageList) {
                if (adImage.getWidth() < 300 || adImage.getHeight() < 250) {
                    continue;
                }
                if (adImage.getStaticResources() == null || adImage.getStaticResources().size() <= 0) {
                    continue;
                }
                // Example: 300x250 gives exactly 1.2 and ends the search. 320x320 (diff 0.2) beats
                // 600x400 (diff 0.3).
                float substract = (float) adImage.getWidth() / adImage.getHeight() - 1.2f;
                if (substract == 0) {
                    selectImage = adImage;
                    break;
                }
                if (Math.abs(substract) < minValue) {
                    selectImage = adImage;
                    minValue = Math.abs(substract);
                }
            }
            if (selectImage != null) {
                // Registers the chosen companion's tracking with the session before its image is
                // fetched.
                session.setTrackingUrls(selectImage);
                List<String> urlList = selectImage.getStaticResources();
                if (urlList == null || urlList.size() <= 0 || TextUtils.isEmpty(urlList.get(0))) {
                    coverBitmapRef = null;
                } else {
                    // The callback only stores the bitmap without touching views; it is shown on
                    // the next updateView, which runs only from onResume.
                    ImageDownloader.download(AdSdk.getContext(), urlList.get(0), false, new ImageDownloader.DownloadCallback() {
                        @Override
                        public void onSuccess(String url, String filePath, boolean isFromCache) {
                            try {
                                Bitmap coverBitmap = BitmapFactory.decodeFile(filePath);
                                if (coverBitmap != null) {
                                    coverBitmapRef = new WeakReference<>(coverBitmap);
                                } else {
                                    coverBitmapRef = null;
                                }
                            } catch (Throwable ignored) {
                            }
                        }

                        @Override
                        public void onFailed(String url, InternalAdError error) {
                            coverBitmapRef = null;
                        }
                    });
                }
            }
        }

        if (!TextUtils.isEmpty(vastModel.getIconResource())) {
            // Same pattern as the cover: the result is stored and used on the next resume.
            ImageDownloader.download(AdSdk.getContext(), vastModel.getIconResource(), false, new ImageDownloader.DownloadCallback() {

                @Override
                public void onSuccess(String url, String filePath, boolean isFromCache) {
                    try {
                        Bitmap iconBitmap = BitmapFactory.decodeFile(filePath);
                        if (iconBitmap != null) {
                            iconBitmapRef = new WeakReference<>(iconBitmap);
                        } else {
                            iconBitmapRef = null;
                        }
                    } catch (Throwable ignored) {
                    }
                }

                @Override
                public void onFailed(String url, InternalAdError error) {
                    iconBitmapRef = null;
                }
            });
        } else {
            iconBitmapRef = null;
        }
    }


    /**
     * Ignores the event when no session is set.
     */
    private void reportEvent(VastTracker.TrackingEvent event) {
        if (session != null) {
            session.dispatchEvent(event);
        }
    }

    public static void setListeners(IncentiveVideoAd.IncentiveVideoAdListener videoListener, IncentiveVideoAd.IncentiveUserBehaviorListener userBehaviorListener) {
        listener = videoListener;
        behaviorListener = userBehaviorListener;
    }

    /**
     * Opens the detail page for the given session.
     *
     * @return false if context or session is null
     */
    public static boolean launch(final Context context, VastTracker session, boolean needLandscape) {
        if (context == null || session == null) {
            return false;
        }
        // Stored before the activity starts because onCreate reads these statics.
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
        VideoAdDetailActivity.session = session;
        VideoAdDetailActivity.landscape = needLandscape;
        if (needLandscape) {
            Intent intent1 = new Intent(context, VideoAdDetailLandscapeActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        } else {
            Intent intent = new Intent(context, VideoAdDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();

        // Exit tracking, the finished callback and finish() all run on a background thread, and
        // only when a listener is set.
        if (id == R.id.iv_close || R.id.close_layout == id) {
            //关闭按钮
            if (listener != null) {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        session.trackEvent(VastTracker.TrackingEvent.EXIT_FULL_SCREEN, session.getPlaytime(), 0L);
                        listener.onFinished();
                        finish();
                    }
                });
            }
        } else if (id == R.id.btn_calltoaction || id == R.id.iv_cover_image || id == R.id.iv_icon) {
            //点击广告
            int from = 2;
            if (id == R.id.btn_calltoaction) {
                from = 3;
            } else if (id == R.id.iv_cover_image) {
                from = 1;
            } else if (id == R.id.iv_icon) {
                from = 2;
            }
            // The behavior callback runs on a background thread, while the click report below runs
            // on the calling thread.
            if (behaviorListener != null) {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        behaviorListener.onVideoClicked();
                    }
                });
            }
            reportClick(from);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is inflated full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_detail);
        // Without a session from launch there is nothing to show, so the page closes.
        if (session == null) {
            finish();
            return;
        }
        findViews();
        // The creation event is sent only when the session already has tracking URLs.
        if (session.getTrackingUrls() != null) {
            reportEvent(VastTracker.TrackingEvent.CREATE_VIEW);
        }
        startTime = System.currentTimeMillis();
        // Started after startTime is set; results arrive asynchronously and are picked up by
        // updateView.
        loadImages();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports full-screen exit and notifies the listener, but unlike close it does not
        // call finish; default Activity handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener != null) {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        session.trackEvent(VastTracker.TrackingEvent.EXIT_FULL_SCREEN, session.getPlaytime(), 0L);
                        listener.onFinished();
                    }
                });
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every later resume, refreshing views with any newly
        // downloaded bitmaps.
        updateView();
    }
}
