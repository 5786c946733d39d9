/*
 * Card view for a RootInfo entry. It inflates its own layout, keeps references to the icon, texts,
 * usage bar and action views, and fills them from a RootInfo in setInfo. The theme colour is read
 * once in init and reused to tint the usage bar. setInfo shows the bar only when the entry has no
 * summary and a non-negative availableBytes, and in that case it replaces the summary with an
 * available-space line.
 */
package com.ixvoro.filemaster.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.filemaster.model.RootInfo;
import com.ixvoro.filemaster.setting.SettingsActivity;
import com.root.clean.boost.explorer.filemanager.R;

public class HomeItem extends FrameLayout {

    private ImageView icon;
    private TextView title;
    private TextView summary;
    private NumberProgressBar progressBar;
    private View actionLayout;
    private ImageButton actionButton;
    private Context context;
    private View cardView;
    private int color;

    public HomeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        color = SettingsActivity.getThemeColor(context);
        SettingsActivity.loadSettings();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated children to this frame, so the findViewById calls below search
        // them.
        inflater.inflate(R.layout._a_item_home, this, true);

        cardView = findViewById(R.id.card_view);

        icon = findViewById(android.R.id.icon);
        title = findViewById(android.R.id.title);
        summary = findViewById(android.R.id.summary);
        progressBar = findViewById(android.R.id.progress);
        actionLayout =  findViewById(R.id.action_layout);
        actionButton =  findViewById(R.id.action);
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void setCardListener(OnClickListener onClickListener) {
        cardView.setOnClickListener(onClickListener);
    }

    public void setInfo(RootInfo info) {
        icon.setImageDrawable(info.getIcon(context));
        title.setText(info.title);

        String txtSummary = info.summary;
        // A negative availableBytes, or any non-empty summary, skips the usage bar.
        if (TextUtils.isEmpty(txtSummary) && info.availableBytes >= 0) {
            txtSummary =
                    context.getString(R.string.root_available_bytes, Formatter.formatFileSize(context, info.availableBytes));
            try {
                // Computes the share of space used: 25 available of 100 total gives percent 25 and
                // progress 75. A totalBytes of 0 throws ArithmeticException, which the catch below
                // handles by hiding the bar.
                Long percent = (info.availableBytes * 100) / info.totalBytes;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                progressBar.setProgress(100 - percent.intValue());
                progressBar.setColor(color);
            } catch (Exception e) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }

        summary.setText(txtSummary);
        // Collapses the summary row when there is no text to show.
        summary.setVisibility(TextUtils.isEmpty(txtSummary) ? View.GONE : View.VISIBLE);
    }

    public void setProgress(int pro) {
        progressBar.setProgress(pro);
    }

    public HomeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
