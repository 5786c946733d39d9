/*
 * Compound settings row that inflates its layout into this vertical LinearLayout, reads texts,
 * icon, colors and toggles from XML attributes, and pushes them onto the child views. All state
 * lives in fields. Every setter changes one field and calls refreshViews, which reapplies the
 * whole state, so setters can be called in any order after construction. Click listeners go to an
 * inner container rather than the row itself, and disabling the item intercepts all touches.
 */
package com.pririvo.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.pririvo.R;
import com.pririvo.app.utils.DisplayUtils;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingsItemView extends LinearLayout {
    private Context context;
    private ImageView rightImgView;
    private View bottomDivider;
    private CharSequence title;
    private TextView titleView;
    private CharSequence desc;
    private TextView descView;
    private CharSequence rightDesc;
    private TextView rightDescView;
    private Drawable icon;
    private int iconTint;
    private AppCompatImageView iconView;
    private Drawable rightImg;
    private String category;
    private SwitchButton switchButton;
    private boolean showSwitch;
    private boolean showRightImg;
    private int titleColor;
    private int rightDescColor;
    private int itemBg;
    private boolean showBottomLine;
    private TextView categoryView;
    private LinearLayout clickContainer;
    private boolean touchEnabled = true;

    public SettingsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // context is stored first because readAttributes obtains the attributes through this
        // field. The layout is inflated before bindViews so the child lookups find their views.
        this.context = context;
        inflate(context, R.layout.view_settings_item, this);
        readAttributes(attrs);
        bindViews();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemView);
        category = ta.getString(R.styleable.SettingsItemView_siv_category);
        title = ta.getString(R.styleable.SettingsItemView_siv_title);
        desc = ta.getString(R.styleable.SettingsItemView_siv_desc);
        icon = ta.getDrawable(R.styleable.SettingsItemView_siv_icon_src);
        iconTint = ta.getColor(R.styleable.SettingsItemView_siv_icon_tint, 0);
        titleColor = ta.getColor(R.styleable.SettingsItemView_siv_title_color, getResources().getColor(R.color.black_80));
        rightDescColor = ta.getColor(R.styleable.SettingsItemView_siv_right_desc_color, getResources().getColor(R.color.black_60));
        showSwitch = ta.getBoolean(R.styleable.SettingsItemView_siv_show_right_switch, false);
        // Background code: 1 (the default) is white, 2 is gray, and any other value gives no
        // background; see refreshViews.
        itemBg = ta.getInt(R.styleable.SettingsItemView_siv_bg_color, 1);
        showBottomLine = ta.getBoolean(R.styleable.SettingsItemView_siv_show_bottom_line, true);
        showRightImg = ta.getBoolean(R.styleable.SettingsItemView_siv_show_right_img, false);
        rightImg = ta.getDrawable(R.styleable.SettingsItemView_siv_right_img_drawable);
        ta.recycle();
    }

    private void bindViews() {
        setOrientation(VERTICAL);
        categoryView = findViewById(R.id.text_setting_item_category);
        iconView = findViewById(R.id.img_setting_item);
        clickContainer = findViewById(R.id.ll_setting_item_click);
        titleView = findViewById(R.id.text_setting_item_title);
        descView = findViewById(R.id.text_setting_item_desc);
        rightDescView = findViewById(R.id.text_setting_item_right_desc);
        switchButton = findViewById(R.id.switch_setting_item_right);
        rightImgView = findViewById(R.id.img_settings_item_right);
        bottomDivider = findViewById(R.id.setting_item_bottom_divider);
        // The divider's visibility is set only here; no setter changes it later.
        bottomDivider.setVisibility(showBottomLine ? VISIBLE : GONE);
        refreshViews();
    }

    private void refreshViews() {
        switch (itemBg) {
            case 1:
                clickContainer.setBackgroundResource(R.drawable.setting_item_bg_white);
                break;
            case 2:
                clickContainer.setBackgroundResource(R.drawable.setting_item_bg_gray);
                break;
            default:
                clickContainer.setBackgroundResource(R.drawable.setting_item_bg_none);
                break;
        }
        // Without an icon the divider starts at the left edge; with one it is inset 66dp.
        if (icon == null) {
            iconView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomDivider.getLayoutParams();
            lp.leftMargin = 0;
            bottomDivider.setLayoutParams(lp);
        } else {
            iconView.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomDivider.getLayoutParams();
            lp.leftMargin = DisplayUtils.dpToPx(66f, getResources().getDisplayMetrics());
            bottomDivider.setLayoutParams(lp);
            iconView.setImageDrawable(icon);
            // A tint of 0, the attribute default, leaves the icon untinted.
            if (iconTint != 0)
                iconView.setColorFilter(iconTint);
        }
        if (TextUtils.isEmpty(category)) {
            categoryView.setVisibility(View.GONE);
        } else {
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setText(category);
        }
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(desc);
        }
        // rightDesc is never read from XML, so the right text stays hidden until setRightDescText
        // gives non-empty text.
        if (TextUtils.isEmpty(rightDesc)) {
            rightDescView.setVisibility(View.GONE);
        } else {
            rightDescView.setVisibility(View.VISIBLE);
            rightDescView.setText(rightDesc);
        }
        if (showSwitch) {
            switchButton.setVisibility(VISIBLE);
        } else {
            switchButton.setVisibility(GONE);
        }
        // The drawable is assigned even while hidden, so a later setShowRightImg(true) shows the
        // last image set.
        rightImgView.setImageDrawable(rightImg);
        if (showRightImg) {
            rightImgView.setVisibility(VISIBLE);
        } else {
            rightImgView.setVisibility(GONE);
        }
        titleView.setTextColor(titleColor);
        titleView.setText(title == null ? "" : title);
        rightDescView.setTextColor(rightDescColor);
    }

    /**
     * Gives subclasses the inner container that receives the row's click listener.
     */
    protected View getClickContent() {
        return clickContainer;
    }

    public CharSequence getTitle() {
        return title;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return true;
        }
    }

    public void setCategoryText(String category) {
        this.category = category;
        refreshViews();
    }

    public void setDescText(CharSequence desc) {
        this.desc = desc;
        refreshViews();
    }

    public void setIconDrawable(Drawable icon) {
        this.icon = icon;
        refreshViews();
    }

    public void setItemBg(int bg) {
        this.itemBg = bg;
        refreshViews();
    }

    /**
     * Half alpha marks the disabled state. The switch's clickability follows the same flag, and
     * touchEnabled drives onInterceptTouchEvent.
     */
    public void setItemEnabled(boolean enable) {
        super.setEnabled(enable);
        touchEnabled = enable;
        if (enable) {
            setAlpha(1);
        } else {
            setAlpha(.5f);
        }
        switchButton.setClickable(enable);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Attached only if the listener is non-null and the switch is shown at call time.
        // setShowSwitch(true) must therefore come first, and passing null does not remove an
        // earlier listener.
        if (listener != null && showSwitch) {
            switchButton.setOnCheckedChangeListener(listener);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Only taps inside the inner container fire the listener, not taps elsewhere in the row.
        clickContainer.setOnClickListener(l);
    }

    public void setRightDescText(CharSequence desc) {
        this.rightDesc = desc;
        refreshViews();
    }

    public void setRightImg(Drawable img) {
        this.rightImg = img;
        refreshViews();
    }

    public void setShowRightImg(boolean showRightImg) {
        this.showRightImg = showRightImg;
        refreshViews();
    }

    public void setShowSwitch(boolean showSwitch) {
        this.showSwitch = showSwitch;
        refreshViews();
    }

    public void setSwitchButtonOnClickListener(OnClickListener l) {
        // Same rule as setOnCheckedChangeListener: the switch must already be shown, and null is
        // ignored.
        if (l != null && showSwitch) {
            switchButton.setOnClickListener(l);
        }
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
        refreshViews();
    }

    public void setTitleText(CharSequence title) {
        this.title = title;
        refreshViews();
    }
}
