/*
 * Bottom-anchored dialog that shows, as granted or not-granted dots, whether overlay permission
 * and the accessibility service are on, with start, skip and close controls. onCreate sizes the
 * window, inflates the layout, records that the guide was shown and wires the views. Start only
 * forwards to the listener given to setListener, while skip and close just dismiss.
 * refreshPermissionState is public, so the dots can be updated again while the dialog is open.
 */
package com.pririvo.cleaner;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririvo.R;
import com.pririvo.app.utils.DeviceUtils;
import com.pririvo.cleaner.util.PermissionChecker;
import com.pririvo.prefs.AppPreferences;
import com.pririvo.mvp.ui.dialog.BaseDialog;

public class PermissionGuideDialog extends BaseDialog {

    private Context context;
    private TextView skipButton;
    private ImageView closeImg;
    private TextView startButton;
    private ImageView floatingStateImg;
    private ImageView accessStateImg;
    private TextView guideDesText;
    private TextView guideFuncText;


    public interface OnGuideActionListener {
        void onStartClick();
    }

    /**
     * Optional; while it is null, tapping start does nothing.
     */
    private OnGuideActionListener listener;

    public PermissionGuideDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.gravity = Gravity.BOTTOM;  // 关键：靠底部
        params.width = DeviceUtils.getDisplayWidth(context);;

        // The window fills the width and wraps its content height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(params);
    }

    private void initViews() {
        startButton = findViewById(R.id.tv_start_applock_action);
        skipButton = findViewById(R.id.tv_skip);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onStartClick();
                }
            }
        });

        // Skip and close both dismiss without telling the listener.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        floatingStateImg = findViewById(R.id.floating_state_img);
        accessStateImg = findViewById(R.id.access_state_img);
        closeImg = findViewById(R.id.permission_close_img);
        guideDesText = findViewById(R.id.guide_des_tv);
        guideFuncText = findViewById(R.id.guide_function_tv);

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Sets the dots as soon as the views exist, so the dialog opens showing the current
        // permission state.
        refreshPermissionState();
    }

    public void setListener(OnGuideActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each dot is checked separately: with overlay granted but accessibility off, one granted and
     * one not-granted dot appear.
     */
    public void refreshPermissionState() {
        if (PermissionChecker.hasOverlayPermission(context)) {
            floatingStateImg.setImageResource(R.drawable.dot_permission_granted);
        } else {
            floatingStateImg.setImageResource(R.drawable.dot_permission_not_granted);
        }

        if (PermissionChecker.isAccessibilityServiceEnabled(context)) {
            accessStateImg.setImageResource(R.drawable.dot_permission_granted);
        } else {
            accessStateImg.setImageResource(R.drawable.dot_permission_not_granted);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window is configured before setContentView, and initViews runs only afterwards,
        // because findViewById needs the inflated layout.
        setupWindow();

        setContentView(R.layout.dialog_permission_guide);

        // The flag is written only the first time; later shows find it set and leave it alone.
        if(!AppPreferences.hasShownPermissionGuide(context)){
            AppPreferences.markPermissionGuideShown(context);
        }

        initViews();
    }
}
