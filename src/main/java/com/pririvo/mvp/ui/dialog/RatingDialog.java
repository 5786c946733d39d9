/*
 * Asks the user to rate the app with a five-star control, then sends a low rating to an email
 * feedback draft and a five-star rating to the store listing. showRatingWithListener is the entry
 * point: it skips when the screen is off, shows the dialog, and records the show time and the
 * shown flag. onCreate builds the layout, counts the use, logs a show event and inserts a
 * RatingStarView, whose touches feed setRating through a private listener. The positive button
 * turns off future prompts, logs the rating, opens feedback or the store, and subscribes to a
 * topic by rating.
 */
package com.pririvo.mvp.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.gpmanager.DownloadAppManager;
import com.renrafen.lib.statistical.StatisticalManager;
import com.renrafen.lib.tools.ToolUtils;
import com.pririvo.R;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.app.utils.DisplayUtils;
import com.pririvo.app.utils.FcmTopicManager;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.hiboard.feature.Feature;
import com.pririvo.mvp.ui.rating.RatingState;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RatingDialog extends BaseDialog implements View.OnClickListener {

    private TextView actionText;
    private ImageView faceImage;

    private RatingStarView starView;

    private Context context;
    /**
     * Current selection from 0 to 5, where 0 means none; changed only through setRating, which the
     * star view calls.
     */
    private int rating = 0;
    /**
     * Use count read after this show is recorded, sent as TIMES with every event.
     */
    private int showTimes = 0;
    private String from;

    public RatingDialog(@NonNull Context context, String from) {
        super(context);
        this.context = context;
        this.from = from;
    }

    private interface OnRatingListener {
        void onRatingChanged(int rating);
    }

    /**
     * Draws five stars in a row and turns the horizontal touch position into a rating, which it
     * keeps separately from the dialog's clamped value.
     */
    private static class RatingStarView extends View {

        private Drawable starOn, starOff;
        private Rect bounds = new Rect();
        private int starSize; // 星星大小
        private int starGap; // 星星间距
        private int viewHeight, viewWidth;
        private int padding; // 边距
        private int rating; // 当前星星选择的个数（从1开始）
        private Context context;
        private OnRatingListener listener;

        public RatingStarView(Context context) {
            this(context, null);
        }

        public RatingStarView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initResources();
        }

        private void initResources() {
            context = getContext();

            Resources resources = getResources();
            starOn = resources.getDrawable(R.drawable.ic_star_on);
            starOff = resources.getDrawable(R.drawable.ic_star_off);
            starSize = ToolUtils.dpToPx(context, 30.0F);
        }

        void setOnRatingListener(OnRatingListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onDraw(Canvas canvas) {

            // Stars with an index below rating are drawn lit and the rest unlit, so rating 3
            // lights stars 0 to 2.
            int count = 5;

            for (int i = 0; i < count; i++) {
                // Every star is preceded by one gap, so star i starts at gap*(i+1)+size*i; with a
                // 600 px width and 90 px stars the gap is (600-450)/6 = 25, and star 4 spans 485
                // to 575.
                int left = starGap * (i + 1) + i * starSize;
                bounds.set(left, padding, left + starSize, padding + starSize);

                if (i < rating) {
                    starOn.setBounds(bounds);
                    starOn.draw(canvas);
                } else {
                    starOff.setBounds(bounds);
                    starOff.draw(canvas);
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);

            // Height is the star size plus an 8 dp margin above and below; width is taken from the
            // spec size whatever the mode.
            padding = ToolUtils.dpToPx(context, 8.0F);
            viewHeight = 2 * padding + starSize;

            starGap = (viewWidth - starSize * 5) / 6;

            setMeasuredDimension(viewWidth, viewHeight);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    handleTouch(event);
                    break;
                default:
                    break;
            }

            // Consumes every event so that MOVE events keep arriving during a drag; UP and CANCEL
            // leave the rating unchanged.
            return true;
        }

        private void handleTouch(MotionEvent event) {

            // Only touches inside a vertical band, trimmed by half the padding at the top and
            // bottom, count; touches outside it keep the previous rating.
            int y1 = padding / 2, y2 = viewHeight - y1;
            float width = viewWidth / 5f;
            float x = event.getX(), y = event.getY();
            int rating = -1;

            if (y >= y1 && y <= y2) {
                // Touch zones are equal fifths of the whole width, not the drawn star bounds:
                // width 500 and x = 250 give 250/100 + 1 = 3. Values above 5 are clamped by
                // setRating.
                rating = (int) (x / width) + 1;
            }

            // Redraws and notifies only when the value changes, so dragging within one zone fires
            // no repeat callbacks.
            if (rating >= 0 && rating != this.rating) {
                this.rating = rating;
                invalidate();

                if (listener != null) {
                    listener.onRatingChanged(this.rating);
                }
            }
        }
    }

    /**
     * Type 0 sends the show event, 1 the submit event carrying the rating, and 2 the negative
     * event; any other type builds the map but sends nothing. FROM and TIMES go on every event.
     */
    private void sendGuideEvent(int type) {

        Map<String, String> bundle = new HashMap<>();
        String event = null;

        switch (type) {
            case 0:
                event = "rating_guide_show";
                break;
            case 1:
                event = "rating_guide_submit";
                bundle.put("RATING", String.valueOf(rating));
                break;
            case 2:
                event = "rating_guide_negative";
                break;
            default:
                break;
        }

        bundle.put("FROM", from);
        bundle.put("TIMES", String.valueOf(showTimes));

        if (null != event && !event.isEmpty()) {
            StatisticalManager.getInstance().sendAllEvent(context, event, bundle);
        }
    }

    /**
     * Clamps to 0..5, then picks the face drawable and button text; only 5 shows the rate-us
     * label, and the button is enabled once any star is chosen.
     */
    private void setRating(int rating) {

        if (rating < 0) rating = 0;
        if (rating > 5) rating = 5;

        int icon = 0, text = 0;
        this.rating = rating;

        switch (this.rating) {
            case 0:
                icon = R.drawable.bg_rating_normal;
                text = R.string.title_feedback;
                break;
            case 1:
                icon = R.drawable.bg_rating_1;
                text = R.string.title_feedback;
                break;
            case 2:
                icon = R.drawable.bg_rating_2;
                text = R.string.title_feedback;
                break;
            case 3:
                icon = R.drawable.bg_rating_3;
                text = R.string.title_feedback;
                break;
            case 4:
                icon = R.drawable.bg_rating_normal;
                text = R.string.title_feedback;
                break;
            case 5:
                icon = R.drawable.bg_rating_love;
                text = R.string.rate_us;
                break;
        }

        // Uses faceImage and actionText, so it can run only after onCreate has looked them up.
        faceImage.setImageResource(icon);
        actionText.setText(text);
        actionText.setEnabled(rating != 0);
    }

    public static void showRating(Context context, String from) {
        RatingDialog.showRatingWithListener(context, from, null);
    }

    /**
     * The dismiss listener is attached after show(), and an empty one is used when none is given.
     * The show time and the RatingState flag are written here, so a dialog created any other way
     * records neither.
     */
    public static void showRatingWithListener(Context context, String from, DialogInterface.OnDismissListener onDismissListener){
        // When the screen is off it returns without showing or recording anything.
        if (!DeviceUtils.isScreenOn(context)){
            return;
        }

        RatingDialog dialog = new RatingDialog(context, from);
        dialog.show();
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        } else {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
        // 记录弹出评分框时间节点
        AppPreferences.setGuideRatingLastShowTime(context, System.currentTimeMillis());

        // 记录评分提示已显示过
        RatingState.getInstance().markRatingShown(context);
    }

    /**
     * A rating below 5 opens an email draft prefilled with the app name, version, device model, OS
     * release and display language, and any failure to start it is caught and printed. A rating of
     * 5 opens the store page for this package with a rating tag.
     */
    private void rateOrFeedback() {

        if (rating < 5) {
            try {
                Locale locale = context.getResources().getConfiguration().locale;
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:feedback@mail.example"));
                i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " - \t" + DisplayUtils.getVersionName(context) + " Rating");
                i.putExtra(Intent.EXTRA_TEXT, "Device:" + android.os.Build.MODEL + "\nAndroid OS:" + android.os.Build.VERSION.RELEASE + "\nLanguage:" + locale.getDisplayLanguage() + "\n" + "\n");
                context.startActivity(i);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            DownloadAppManager.getInstance().openMarket(context, context.getPackageName(), "rating");
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Stops future guide prompts, closes the dialog, then logs and acts on the rating held at
        // the moment of the click.
        if (id == R.id.text_ask_dialog_pos) {

            AppPreferences.setShouldShowGuideRating(context, false);

            dismiss();
            sendGuideEvent(1);
            rateOrFeedback();
            // Subscribes to a rate topic chosen from the rating value.
            FcmTopicManager.subscribeRateTopic(context, rating);

        } else if (id == R.id.img_guide_rating_dialog_close) {
            // Closes without disabling future prompts or sending any event.
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither the back key nor an outside touch closes the dialog; only the close image or the
        // positive button does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_rating, null);

        // ui
        faceImage = view.findViewById(R.id.img_rating_face);

        actionText = view.findViewById(R.id.text_ask_dialog_pos);
        actionText.setOnClickListener(this);

        view.findViewById(R.id.img_guide_rating_dialog_close).setOnClickListener(this);

        // Records this use before reading the count, so the TIMES value sent includes this show.
        Feature.FUNCTION_RATING_DIALOG.recordUse(context);
        showTimes = Feature.FUNCTION_RATING_DIALOG.getUseCount(context);

        // guide event
        sendGuideEvent(0);

        // rating ui
        actionText.setText(R.string.title_feedback);
        starView = new RatingStarView(context);
        starView.setOnRatingListener(new OnRatingListener() {
            @Override
            public void onRatingChanged(int rating) {
                setRating(rating);
            }
        });

        // default UI
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.rating_parent);
        // Places the star row directly after the face image in the parent layout.
        viewGroup.addView(starView, viewGroup.indexOfChild(faceImage) + 1);

        // Starts with no stars, the neutral face and a disabled button.
        setRating(0);

        // window width
        int windowWidth = context.getResources().getDisplayMetrics().widthPixels;

        // view
        setContentView(view);

        // set layout params
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Sets the window to 82% of the screen width with wrap-content height, applied after
            // setContentView.
            lp.width = (int) (windowWidth * 0.82);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        Log.e("dev", "RatingStarView");
    }
}
